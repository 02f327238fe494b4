/*
 * Pairs an optional integer give value with an optional Double money value.
 */
package com.quamedex.entity

data class RechargeGive(
    val rechargeGive: Int?,
    val rechargeMoney: Double?
)
