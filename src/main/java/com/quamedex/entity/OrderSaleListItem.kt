/*
 * One sale order record with account, game, buyer, seller, money amounts and an integer status;
 * OrderSaleListBean carries a list of these.
 */
package com.quamedex.entity

data class OrderSaleListItem(
    val accountSeatId: String,
    val accountTitle: String,
    val createTime: Long,
    val firstGameZoneName: String,
    val gameId: Int,
    val gameName: String,
    val logoUrl: String,
    val paidMoney: Double,
    val appointmentTime: String,
    val buyerUserId: Int,
    val deviceCode: String,
    val discountMoney: Double,
    val orderSaleId: String,
    val orderSaleMoney: Double,
    val orderSaleStatus: Int,
    val refundSaleMoney: Double,
    val sellerUserId: Int,
    val userIp: String
)
