/*
 * Gson maps a recharge payment-state response onto this data class, reading handling_fee, amount
 * and trade_seq into renamed properties, while status and trade_no keep their JSON names.
 */
package com.quamedex.moduleindonesiapay.vo

import com.google.gson.annotations.SerializedName

data class RechargePayStateVO(
    val status: String?,//支付状态
    @SerializedName("handling_fee")
    val handlingFee:Double = 0.0,//附加手续费
    @SerializedName("amount")
    val rechargeAmount:Double = 0.0,//充值金额
    @SerializedName("trade_seq")
    val appotaSN:String?=null,//appota充值SN码
    var trade_no : String =""//充值订单号
)
