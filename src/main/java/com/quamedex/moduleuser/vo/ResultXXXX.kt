/*
 * Holds one income entry: creation time, amount, order, shop and kolInfoId.
 */
package com.quamedex.moduleuser.vo

data class ResultXXXX(
    val createTime: Long,
    val incomeMoney: Double,
    val kolInfoId: String,
    val orderId: String,
    val shopName: String
)
