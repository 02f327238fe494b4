package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 可租用游戏列表项
 */
@Parcelize
data class RecommendGame(
    val accountAttributeBindStatistics: List<AccountAttributeBindStatistic>?,
    val accountRank: String,//账号段位
    val accountSeatId: String,
    val accountSeatStatus: Int,
    val accountTitle: String, //账号标题
    val attributeDataImgUrls: List<String>?,
    val coverImgUrls: List<String>?,
    val creditPoint: String,
    val depositMoney: Int,
    val firstGameZoneName: String,//游戏分区
    val gameId: String,
    val gameName: String,
    val gameStatus: Int,
    val imgType: Int,
    val rentMoney: Double,
    val rentOrderBeginTime: String,
    val rentOrderEndTime: String,
    val rentRemainTime: String,
    val secondGameZoneName: String,//游戏分服
    val totalWorth: Double,
    val accountMoney: Double
) : Parcelable
