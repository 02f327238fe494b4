/*
 * Every field is nullable, and the strings default to null while both integers default to zero.
 */
package com.quamedex.entity

data class Item(
    val avatar: String? = null,
    val lotteryUserName: String? = null,
    val treasureLotteryShowText: String? = null,
    val paidMoney: Int? = 0,
    val treasureId: Int? = 0
)
