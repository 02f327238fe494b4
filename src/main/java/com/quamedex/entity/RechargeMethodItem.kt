/*
 * Holds one recharge payment method as a Parcelable data class; select and subPayCode stay
 * mutable.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargeMethodItem(
    val countryId: Int,
    val createTime: Long,
    val name: String,
    val payViaCode: Int,
    val payViaConfig: String,
    val payViaId: String,
    val payViaSwitch: Int,
    val sortNo: Int,
    val updateTime: Long,
    var select: Boolean,
    var subPayCode: String=""//小支付方式
):Parcelable
