/*
 * Parcelable attribute record; extra status defaults to 0 but still accepts null.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountAttributeBind(
    val attributeDataNum: Int,
    val attributeName: String,
    val gameAttributeId: String,
    val attributeExtraStatus: Int? = 0
) : Parcelable
