/*
 * Immutable game record that Android can pass inside a Parcel.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotGame(
    val gameId: String,
    val gameName: String,
    val issuePlace: Int,
    val imgType: Int,
    val coverUrl: String? = "",
    val logoUrl: String? = "",
):Parcelable
