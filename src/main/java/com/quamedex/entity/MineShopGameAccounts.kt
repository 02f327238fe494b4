/*
 * Holds one game account record as immutable values: money amounts as Double, status codes and
 * counts as Int, image URLs as lists and video entries as a list of VideoUrlX; no logic runs here.
 */
package com.quamedex.entity

/**
 * As a data class, it gets equals, hashCode, copy and toString built from every constructor
 * property. Every type is non-nullable, so null is rejected, while the Any-typed fields accept any
 * non-null value.
 */
data class MineShopGameAccounts(
    val accountAttributeBindStatistics: List<Any>,
    val accountLabel: Any,
    val accountMoney: Double,
    val accountRank: Any,
    val accountSeatId: String,
    val accountSeatStatus: Int,
    val accountTitle: String,
    val attributeDataImgUrls: List<Any>,
    val bannerImgUrls: List<String>,
    val collectStatus: Int,
    val coverImgUrls: Any,
    val creditPoint: Int,
    val dailyNumMax: Int,
    val depositMoney: Double,
    val firstGameZoneName: String,
    val gainNum: Int,
    val gameId: String,
    val gameName: String,
    val gameStatus: Int,
    val imgType: Int,
    val kolInfoId: Any,
    val logoUrl: String,
    val marketingActivityType: Int,
    val rentMoney: Double,
    val rentNum: Int,
    val rentOrderBeginTime: Any,
    val rentOrderEndTime: Any,
    val rentRemainTime: String,
    val rentTimeMin: Int,
    val secondGameZoneName: String,
    val totalWorth: Double,
    val trialNum: Int,
    val videoFreeTrialStatus: Int,
    val videoUrls: List<VideoUrlX>
)
