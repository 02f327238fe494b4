package com.quamedex.entity

/**
 * 0元购 / 折扣活动落地页信息
 *
 * remainTime is the remaining count (or seconds) for the activity; null or 0 means it has ended.
 * rechargeStatus 1 means the user has already recharged.
 */
data class ZeroActiveBean(
    val remainTime: Long? = null,
    val rechargeStatus: Int? = null,
    val orderImgUrl: String? = null,
    val landingPageRule: String? = null,
    val landingPageColour: String? = null,
    val landingPageImgUrl: String? = null,
    val rechargeRule: String? = null,
    val rechargeBannerImgUrl: String? = null,
    val rechargeSuccessImgUrl: String? = null,
    val rechargeRanges: List<RechargeRanges>? = null,
)
