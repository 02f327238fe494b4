/*
 * Immutable holder for one goods-publish submission: account login details, game zone ids, rent
 * price, deposit, day limits, rent time window, media URL lists and seat attributes.
 */
package com.quamedex.entity

/**
 * Every property is required, with no defaults, so callers must supply all fields at construction;
 * the generated equals and copy cover every property, including both lists.
 */
data class PublishGoodsSubmitBean(
    val account: String,
    val accountKey: String,
    val accountMemo: String,
    val accountUserId: Int,
    val depositMoney: Int,//押金
    val firstGameZoneId: String,
    val gameId: String,
    val password: String,
    val rentBeginTime: Int,
    val rentEndTime: Int,
    val rentMoney: Double,
    val rentTimeMax: Int,//最大天数
    val rentTimeMin: Int,//最低天数
    val secondGameZoneId: String,
    val bannerImgUrls: List<String>,
    val videoUrls:List<AccountImgRequestParam>,//链接图片
    val accountTitle: String,
    val tradeType: Int,
    val checkFlag: Int,
    val accountSeatAttributes: List<AccountAttributeBind>,
    val gradingLevel: Int,
    val rentType: Int,
    val accountSeatType: Int,
    val accountSeatTypeName: String,
    val loginTypeCustom: String,
)
