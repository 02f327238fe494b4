/*
 * Immutable rating with buyer details, text, a Double score and a Long submit time.
 */
package com.quamedex.entity

data class Rate(
    val buyerUserId: String,
    val content: String,
    val score: Double,
    val submitTime: Long,
    val buyerUserNickName: String,
    val buyerUserAvatar: String,
)
