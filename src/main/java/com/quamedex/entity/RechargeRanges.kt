/*
 * Holds one recharge amount option; every field has a default, so it can be constructed with no
 * arguments.
 */
package com.quamedex.entity

data class RechargeRanges(
    val giveRatio: Float? = 0F,
    val rechargeMoney: Double? = 0.0,
    var select: Boolean = false
)
