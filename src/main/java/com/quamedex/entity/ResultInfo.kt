/*
 * Immutable holder for account, media, sales and lottery details; every field is nullable, and
 * most default to zero, an empty string or an empty list.
 */
package com.quamedex.entity

data class ResultInfo(
    val accountMoney: Double? = 0.0,
    val accountSeatId: String? = "",
    val accountTitle: String? = null,
    val bannerImgUrls: List<String>? = arrayListOf(),
    val coverImgUrls: List<String>? = arrayListOf(),
    val lotteryCode: String? = null,
    val lotteryTime: String? = null,
    val lotteryUserName: String? = null,
    val num: Int? = 0,
    val saleNum: Int? = 0,  //已售份数
    val price: Double? = 0.0,
    val progressRate: Int? = 0,
    val treasureId: String? = "",
    val treasureStatus: Int? = 0,
    val userLotteryStatus: Int? = 0,        //用户中奖状态
    val videoUrls: List<VideoUrls>? = arrayListOf(),
)
