/*
 * Holds one playmate order's game, timing, money and account fields as an immutable value.
 */
package com.quamedex.entity

/**
 * Only beginTime and endTime may be null; equals, hashCode and copy use all sixteen fields.
 */
data class PlaymateOrderBean(
    val gameId: Int,
    val gameName: String,
    val logoUrl: String,
    val orderId: String,
    val orderStatus: Int,
    val numbers: Int,
    val beginTime: Long?,
    val endTime: Long?,
    val price: Double,
    val orderMoney: Double,
    val gameUserId: String,
    val gameRoleNickName: String,
    val accountInfoImgUrl: String,
    val gamePackage: String,
    val refundRentMoney: Double,
    val sellerIncome: Double,
)
