/*
 * Holds one listed game account record: ranking, seat, game and zone names, sale, rent and deposit
 * prices, rental times, image and video links, plus display flags for list rendering. Every
 * property has a default, so any argument may be omitted.
 */
package com.quamedex.entity

/**
 * As a data class, equals, hashCode and copy cover every property, display flags included, so
 * records that differ only in isFirstData or needHeader compare unequal. The three image URL lists
 * default to null, while the statistics and video lists default to empty.
 */
data class Result(
    var accountRank: String = "",
    var accountSeatId: String = "",
    var accountSeatStatus: Int = 0,
    var accountTitle: String? = "",
    var accountLabel: String = "",
    var attributeDataImgUrls: List<String>? = null,
    var bannerImgUrls: List<String>? = null,
    var coverImgUrls: List<String>? = null,
    var creditPoint: Int = 0,
    var collectStatus: Int = 0,
    var videoFreeTrialStatus: Int = 0,
    var depositMoney: Int = 0,
    var firstGameZoneName: String = "",
    var gameId: String = "",
    var gameName: String = "",
    var gameStatus: Int = 0,
    var heroNum: Int = 0,
    var rentMoney: Double = 0.0,
    var rentOrderBeginTime: String = "",
    var rentOrderEndTime: String = "",
    var rentRemainTime: Long = 0,
    var secondGameZoneName: String = "",
    var skinNum: Int = 0,
    var totalWorth: Double = 0.0,
    var accountMoney: Double = 0.0, //商品售价
    var kolInfoId: String = "",
    var imgType: Int = 0,
    var accountAttributeBindStatistics: List<AccountAttributeBindStatistic> = arrayListOf(),
    var videoUrls: List<VideoUrls> = arrayListOf(),    //视频资源
    var marketingActivityType: Int = 0,                   // 商品营销类型
    val tradeType: Int?=0,
    val checkFlag: Int? = 0,
    val categoryType: Int? = 1,
    val portfolioPriceMaxOff: String? = "",
    var isFirstData: Boolean = false,//是否第一条数据
    var isSearchNoneRecommend: Boolean = false,//是否是无搜索结果
    var showSystemLable: Boolean = false,//显示系统标签
    var systemLabelType: Int = 0,//系统标签类型
    var needHeader: Boolean = false,
    var systemLabel: String = ""//系统标签文案
)
