/*
 * Parcelable team record entry whose course, prize and start date are non-null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamRecord(
    val courseId: Int,
    val prizeId: Int,
    val startDate: String
) : Parcelable
