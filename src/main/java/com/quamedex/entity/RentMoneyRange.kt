/*
 * Rent amount range held as two integer bounds, begin and end.
 */
package com.quamedex.entity

data class RentMoneyRange(
    val rentMoneyBegin: Int,
    val rentMoneyEnd: Int
)
