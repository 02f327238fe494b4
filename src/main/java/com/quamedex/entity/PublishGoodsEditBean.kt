/*
 * Holds one game-account listing's data for editing: the account and its credentials, the game and
 * zones, rent terms, deposit, media URLs and audit status, as one immutable set of constructor
 * properties.
 */
package com.quamedex.entity

/**
 * Only the last ten properties have defaults; every other argument must be given. Nullable
 * defaulted ones can still be passed null. The banner and cover image lists are mutable, so their
 * contents can change even though the references are val.
 */
data class PublishGoodsEditBean(
    val account: String,
    val accountAttributeBinds: List<Any>,
    val accountKey: String,
    val accountLabel: Any,
    val accountMemo: String,
    val accountRank: Any,
    val accountRoleName: Any,
    val accountSeatId: String,
    val accountTitle: String,
    val accountUserId: String,
    val bannerImgUrls: MutableList<String?>,
    val coverImgUrls: MutableList<String?>,
    val createTime: Long,
    val creditPoint: Int,
    val depositMoney: Int,
    val firstGameZoneId: String,
    val firstGameZoneName: String,
    val gameId: String,
    val gameName: String,
    val loginType: Int,
    val password: String,
    val rentBeginTime: Int,
    val rentEndTime: Int,
    val rentMoney: Double,
    val rentTimeMax: Int,
    val rentTimeMin: Int,
    val secondGameZoneId: String,
    val secondGameZoneName: String,
    val totalWorth: Int,
    val videoUrls: List<AccountImgRequestParam>? = emptyList(),
    val videoDuration: Double,
    val videoSize: String,
    val tradeType : Int,
    val checkFlag: Int,
    val accountSeatAttributes: ArrayList<GameAttribute2>? = arrayListOf(),
    val accountSeatStatus: Int,
    val accountHandleLogMemo: String,
    val auditFailField: String? = "",
    val auditFirstStatus: Int? = 0,
    val gradingLevel: Int?=null,
    val settleCycleDay: Int?=null,
    val rentType: Int?=null,
    val accountSeatType: Int?=null,
    val accountSeatTypeName: String,
    val loginTypeCustom: String
)
