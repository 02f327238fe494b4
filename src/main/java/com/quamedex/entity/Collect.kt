/*
 * Plain data for one collected game account: game and zone names, rent price and remaining time,
 * status codes and image URL lists.
 */
package com.quamedex.entity

/**
 * Its four var properties can be reassigned after construction, which also changes the generated
 * equals and hashCode.
 */
data class Collect(
    val accountAttributeBindStatistics: List<AccountAttributeBindStatistic>,
    val accountCollectId: String,
    val accountMemo: String,
    val accountRoleName: String,
    val accountSeatId: String,
    var accountSeatStatus: Int,
    val accountTitle: String,
    val firstGameZoneName: String,
    val gameId: String,
    val gameName: String,
    val gameStatus: Int,
    val logoUrl: String,
    val rentMoney: Double,
    val rentRemainTime: Long,
    val secondGameZoneName: String,
    val viewDate: String?,
    var imgType: Int,
    var coverImgUrls: List<String>,
    var attributeDataImgUrls: List<String>,
    val categoryType: Int? = 1,
    val tradeType: Int? = 0,
    val checkFlag: Int? = 0,
    val portfolioPriceMaxOff: String? = ""
)
