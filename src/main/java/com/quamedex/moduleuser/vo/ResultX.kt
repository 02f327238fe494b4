/*
 * Immutable pair of two required strings, number and zt, compared by value.
 */
package com.quamedex.moduleuser.vo

data class ResultX(
    val number: String,
    val zt: String
)
