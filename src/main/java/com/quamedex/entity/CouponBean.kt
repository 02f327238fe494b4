package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 优惠券
 *
 * Every field defaults to null, so CouponBean() builds the blank placeholder row that the
 * coupon picker appends to its list. Parcelable because the list is put in a Bundle.
 * couponType 0 is a fixed amount off (discountMoney is money); couponType 1 is a rate
 * (discountMoney is a fraction, capped by discountLimitMoney when that is above zero).
 */
@Parcelize
data class CouponBean(
    val couponId: String? = null,               //优惠券id
    val couponUserReceiveId: String? = null,    //优惠券领取记录id
    val couponType: Int? = null,                //0 满减券，1 折扣券
    val conditionMoney: Double? = null,         //使用门槛
    val discountMoney: Double? = null,          //优惠金额 / 折扣比例
    val discountLimitMoney: Double? = null,     //最高抵扣金额
    val useScope: Int? = null,                  //0 全部账号，其他 部分账号
    val receivePosition: Int? = null,           //领取位置，2 = 店铺
    val kolInfoId: Long? = null,                //店铺id
    val retainType: Int? = null,                //挽留类型 0/1/2
    val userCouponStatus: Int? = null,          //-1/0 未使用，1 已使用，2 已过期
    val canReceiveStatus: Int? = null,          //1 可领取
    val validType: Int? = null,                 //0 按起止时间，其他 按过期时间
    val validBeginTime: Long? = null,
    val validEndTime: Long? = null,
    val expireTime: Long? = null,
    val useBeginTime: Long? = null,
    val useEndTime: Long? = null,
    val games: List<HotGame>? = null            //可使用的游戏
) : Parcelable
