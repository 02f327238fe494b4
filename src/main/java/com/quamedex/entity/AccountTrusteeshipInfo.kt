package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 挂售到店铺，账号是否托管租赁信息
 *
 * Parcelable because GoodsDetailBean, which holds it, is parcelized. No caller reads any of its
 * fields yet, so it declares none (which also rules out a data class).
 */
@Parcelize
class AccountTrusteeshipInfo : Parcelable
