/*
 * Holds one team member's profile fields, all nullable, and is Parcelable so
 * ContestTeamInfoResponseParam can carry a list of them.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContestTeamUser(
        val avatar: String?,
        val career: Int?,
        val gameLevel: Int?,
        val gameUserId: String?,
        val gameUserNickName: String?,
        val leaderFlag: Int?,
        val userId: Int?,
) : Parcelable
