/*
 * Immutable event record with an integer flag and two paid amounts kept as strings.
 */
package com.quamedex.entity

data class OrderEventBean(
    val eventFlag: Int,
    val firstPaidMoney: String,
    val secondPaidMoney: String,
)
