package com.quamedex.entity

/**
 * 租赁订单详情
 *
 * Also cached as JSON under "orderInfo" and read back with Gson, so property names are the JSON
 * keys. orderStatus: -1 ready, 0 renting, 1 complained, 2 finished, 3 refunded. Times are epoch
 * milliseconds; rentRemainTime and rentBeginRemainTime are seconds. complainImgUrl joins several
 * URLs with "|".
 */
data class OrderDetailBean(
    val orderId: String = "",
    val accountSeatId: String = "",
    val gameId: String = "",
    val gameName: String? = null,
    val logoUrl: String? = null,
    val accountTitle: String? = null,
    val firstGameZoneName: String? = null,
    val orderStatus: Int? = null,
    val loginType: Int? = null,
    val categoryType: Int? = null,
    val submitStatus: Int? = null,
    val rentType: Int? = null,
    // 账号信息
    val account: String? = null,
    val password: String? = null,
    val downloadUrl: String? = null,
    val accountDataUrl: String? = null,
    val hijackerType: Int? = null,
    val hijackerDownloadUrl: String? = null,
    val unlockCode: String? = null,
    val rentGiveMinute: Int? = null,
    // 时间
    val beginTime: Long = 0L,
    val endTime: Long = 0L,
    val hours: Int = 0,
    val rentRemainTime: Long = 0L,
    val rentBeginRemainTime: Long = 0L,
    // 金额
    val price: Double = 0.0,
    val paidMoney: Double = 0.0,
    val depositMoney: Double = 0.0,
    val discountMoney_2: Double = 0.0,
    val couponMoney: Double? = null,
    val portfolioPriceMoney: Double? = null,
    val refundRentMoney: Double = 0.0,
    val sellerIncome: Double? = null,
    val trusteeshipCycleOrderSettleNum: Int? = null,
    val trusteeshipCycleEndTime: Long? = null,
    // 投诉
    val complainCode: String? = null,
    val complainStatus: Int? = null,
    val complainContent: String? = null,
    val complainMemo: String? = null,
    val complainImgUrl: String? = null,
    val complainCreateTime: Long = 0L,
    val complainResultMemo: String? = null,
    val complainRefundMemo: String = "",
    val dealTime: Long = 0L,
    val dealContent: String? = null,
    val dealMemo: String? = null,
)
