/*
 * Describes a game attribute with its data list, and Parcelize generates its Parcelable code.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameAttribute(
    val accountAttributeBindId: String? = "",
    val attributeName: String? = "",
    val gameAttributeDataList: List<GameAttributeData>,
    val gameAttributeId: String? = "",
    val imgType: Int
) : Parcelable
