/*
 * Counts coupons by status; @Parcelize generates the Parcelable code, so instances can be passed
 * through Intents or Bundles.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponStatBean(
    val expireNum: Int? = 0,
    val sum: Int? = 0,
    val unuseNum: Int? = 0,
    val usedNum: Int? = 0
) : Parcelable
