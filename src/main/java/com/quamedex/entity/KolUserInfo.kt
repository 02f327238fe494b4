/*
 * Parcelize generates the Parcelable code for these two nullable integer fields.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KolUserInfo(val fanNum: Int?, val kolChannel: Int?) : Parcelable
