/*
 * Holds a received coupon's integer id and message, both nullable with defaults.
 */
package com.quamedex.entity

data class CouponReceivedBean(
    val couponUserReceiveId: Int?=0,
    val receiveMsg: String?=""
)
