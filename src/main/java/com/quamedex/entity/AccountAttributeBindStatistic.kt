/*
 * Parcelable name and count pair in which the count is kept as text.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountAttributeBindStatistic(
    val attributeDataNum: String,
    val attributeName: String,
): Parcelable
