/*
 * Coupon fields are nullable yet default to zero or empty, so a no-argument instance can be built.
 */
package com.quamedex.modulerent.vo

data class CouponFloatBallBean(
        val conditionMoney : Double? = 0.0,
        val couponId : String? = "",
        val couponType : Int? = 0,
        val couponUserReceiveId : String? = "",
        val discountLimitMoney : Double? = 0.0,
        val discountMoney : Double? = 0.0,
        val useScope : Int? = 0
)
