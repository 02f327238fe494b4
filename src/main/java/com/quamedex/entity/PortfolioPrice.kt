/*
 * Parcelable price option with two nullable text fields that default to empty strings.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioPrice(
    val portfolioPriceOff: String? = "",
    val portfolioPriceTime: String? = "",
    var select: Boolean = false,
) : Parcelable
