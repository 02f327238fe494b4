/*
 * Immutable order and balance amounts held as Doubles, with payViaCode defaulting to zero.
 */
package com.quamedex.entity

data class OrderBalance(
    val orderAmount: Double,
    val balanceAmount: Double,
    val minAmount: Double,
    val payViaCode: Int = 0,
)
