/*
 * Data holder for a reward result; both fields default to -1.
 */
package com.quamedex.entity

data class RewardCouponBean(
    val couponInfo: Int? = -1,  //发放的优惠券记录id
    val videoNum: Int? = -1     //当前可观看视频数
)
