package com.quamedex.entity

/**
 * 夺宝记录
 *
 * treasureStatus 0 not drawn, 1 drawn; userLotteryStatus 0 not joined, 1 not won, 2 won.
 * num and saleNum are the total and sold seats.
 */
data class TreasureOrderInfo(
    val treasureOrderId: String? = null,
    val treasureOrderCode: String? = null,
    val treasureId: String? = null,
    val accountSeatId: String? = null,
    val accountTitle: String? = null,
    val firstGameZoneName: String? = null,
    val logoUrl: String? = null,
    val createTime: Long? = null,
    val num: Int? = 0,
    val saleNum: Int? = 0,
    val lotteryCode: String? = null,
    val treasureStatus: Int? = 0,
    val userLotteryStatus: Int? = 0,
)
