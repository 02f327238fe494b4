/*
 * Carries a recharge's code URL, order, trade and transaction ids, and type; no field is nullable.
 */
package com.quamedex.entity

data class CreateRechargeBean(
    val codeUrl: String,
    val orderId: String,
    val tradeNo: String,
    val transactionId: String,
    val type: Int,
)
