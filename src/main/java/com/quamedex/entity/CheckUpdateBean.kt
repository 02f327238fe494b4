/*
 * Holds one app version record as immutable values that can be passed between Android components.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcel code is generated from the constructor properties.
 */
@Parcelize
data class CheckUpdateBean(
    val downloadUrl: String,
    val memo: String,
    val tipsStatus: Int,
    val updateTime: String,
    val updateUserName: String,
    val version: String,
    val versionCode: Int,
    val versionId: Long,
    val versionStatus: Int,
    val versionType: Int
) : Parcelable
