/*
 * Pairs text with a mutable selection flag that starts false and counts in equality.
 */
package com.quamedex.entity

data class WrapperInfo(
    val content: String,
    var isSelect: Boolean = false
)
