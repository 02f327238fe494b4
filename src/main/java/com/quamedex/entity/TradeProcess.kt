/*
 * Parcelable value pairing a title with a nullable list of content entries.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeProcess(
    val title: String,
    val tradeProcessContents: ArrayList<TradeProcessContents>?,
) : Parcelable
