package com.quamedex.moduleindonesiapay.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps pay_money to the JSON key umoney, and the value defaults to 0 when it is omitted from
 * the constructor.
 */
data class RechargeMoneyItemVO(
    @SerializedName("umoney")
    var pay_money: Int = 0,
    var select: Boolean
) : Serializable
