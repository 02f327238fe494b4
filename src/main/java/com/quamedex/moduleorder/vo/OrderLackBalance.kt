package com.quamedex.moduleorder.vo

/**
 * An order the balance does not cover: what it costs, what the user has, the least recharge, and
 * the recharge channel code the pay page is opened with.
 */
data class OrderLackBalance(
    val orderAmount: Double,
    val balanceAmount: Double,
    val minAmount: Double,
    val payViaCode: Int = 0
)
