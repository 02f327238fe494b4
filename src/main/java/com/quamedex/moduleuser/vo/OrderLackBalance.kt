/*
 * Bundles three amounts as non-null Doubles, so each must be given on construction.
 */
package com.quamedex.moduleuser.vo

data class OrderLackBalance(
    val orderAmount: Double, // 订单金额，必填
    val balanceAmount: Double, // 会员余额，必填
    val minAmount: Double // 最小金额，必填
)
