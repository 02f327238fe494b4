/*
 * Immutable account record with a game id, optional expiry data and two integer login-status
 * flags.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code.
 */
@Parcelize
data class PublishToolItem(
    val account: String,
    val accountDataExpireTime: Long?,
    val accountDataUrl: String?,
    val accountSeatId: String,
    val accountTitle: String?,
    val checkMaxLoginStatus: Int,
    val checkThLoginStatus: Int,
    val expireFlag: Int?,
    val gameId: String
) : Parcelable
