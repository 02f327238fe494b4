/*
 * Parcelable contest team data with nested member and record lists, all fields nullable, plus a
 * helper counting open member slots.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamInfo(
    val competitionName: String?,
    val contestCompetitionId: Long?,
    val contestTeamId: String?,
    val contestTeamUsers: List<TeamUser>?,
    val contestTeamRecordList: List<TeamRecord>?,
    val prizeId: Int?,
    val status: Int?,
    val teamImgUrl: String?,
    val teamLeaderFlag: Int?,
    val teamLeaderGameUserId: String?,

    val teamName: String?,
    val teamSignName: String?,
    val votesCount: String?
) : Parcelable {
    /**
     * Returns 5 minus the member count, treating a null list as empty: 3 users gives 2, and null
     * gives 5.
     */
    fun deltaMemberSize() = 5 - (contestTeamUsers?.size ?: 0)
}
