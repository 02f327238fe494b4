/*
 * Parcelize generates the parcel code, so instances can travel in Bundles and Intents.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoUrls(
    val imgType: Int,
    val imgUrl: String,
    val videoUrl: String
) : Parcelable
