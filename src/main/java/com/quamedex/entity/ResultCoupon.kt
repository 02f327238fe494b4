package com.quamedex.entity

/**
 * 优惠券实体类
 */
data class ResultCoupon(
    val couponId: String,               //优惠券id
    val couponName: String,             //优惠券名称
    val couponRemainTime: String,       //优惠券剩余时间
    val couponStatus: Int,              //状态
    val couponType: Int,                //优惠券类型
    val couponUserReceiveId: String,    //优惠券领取记录id
    val discountMoney: Double,          //优惠券金额
    val expireTime: Long                //优惠券过期时间戳
)
