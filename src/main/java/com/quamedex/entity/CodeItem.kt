/*
 * Lottery code record whose fields are all nullable and default to an empty string or zero when
 * omitted.
 */
package com.quamedex.entity

data class CodeItem(
    val createTime: String? = "",
    val lotteryCode: String? = "",
    val lotteryId: Int? = 0,
    val treasureId: Int? = 0,
    val treasureOrderId: Int? = 0,
    val userLotteryStatus: Int? = 0
)
