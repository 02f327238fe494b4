/*
 * Carries an average score, comment and user counts, and a Rate value.
 */
package com.quamedex.entity

data class CommentAndRateEntity(
    val avgScore: Double,
    val count: String,
    val countUser: String,
    val rate: Rate
)
