/*
 * Holds one recharge record, including the user's usable balance before and after it.
 */
package com.quamedex.entity

/**
 * No field is nullable or has a default, so every value must be supplied; tradeSeq accepts any
 * type.
 */
data class RechargeSuccessBean(
    val batchId: String,
    val callbackTime: Long,
    val countryId: Int,
    val createTime: Long,
    val incomeAmount: Double,
    val ip: String,
    val payViaCode: Int,
    val rechargeFlowId: String,
    val rechargeNet: Int,
    val rechargeStatus: Int,
    val rechargeTotal: Int,
    val reqEndPoint: String,
    val tradeNo: String,
    val tradeSeq: Any,
    val transactionId: String,
    val usableMoneyAfter: Double,
    val usableMoneyBefore: Double,
    val userId: String
)
