/*
 * Parcelable team member data; each field is nullable but defaults to an empty string or zero when
 * left out of the constructor.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamUser(
    val avatar: String? = "",
    val career: Int? = 0,
    val gameLevel: Int? = 0,
    val gameUserId: String? = "",
    val gameUserNickName: String? = "",
    val leaderFlag: Int? = 0,
    val nickName: String? = "",
    val userId: String? = ""
) : Parcelable
