/*
 * Recharge card payment details, made Parcelable by @Parcelize; viaid and currency may be null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhonecardPayInfo(
    var operatorName: String,
    val cardAmount: String,  // 充值卡面额
    val cardNumber: String, // 充值卡号
    val cardSecret: String,// 充值卡密码
    val viaid: String?,
    val currency: String?,
    val realAmount: String,
    var realOperatorName: String = operatorName //充值的运营商名称，默认同 operatorName
) : Parcelable
