/*
 * Pairs a received-coupon id with a rent amount and copies both constructor arguments into
 * read-only properties.
 */
package com.quamedex.entity

class CouponParam(couponUserReceiveId: String, rentMoney: Double) {
    val couponUserReceiveId: String = couponUserReceiveId
    val rentMoney: Double = rentMoney
}
