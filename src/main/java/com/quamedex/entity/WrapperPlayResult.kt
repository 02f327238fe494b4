/*
 * Holds one playmate listing: game, price, profile text, the user and an optional list of KOL
 * users, with every field nullable.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WrapperPlayResult(
    val avatar: String?,
    val gameId: Long?,
    val gameName: String?,
    val kolPlaymateFlag: Int?,
    val kolUserInfoList: List<KolUserInfo>?,
    val logoUrl: String?,
    val nickName: String?,
    val playmateId: Long?,
    val price: Double?,
    val selfIntro: String?,
    val gameGoodAtPosition: String?,
    val gameLevel: String?,
    val sex: Int?,
    val userId: Long?,
) : Parcelable
