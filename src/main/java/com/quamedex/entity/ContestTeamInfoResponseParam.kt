/*
 * Carries one contest team's details and its member list as a Parcelable, so it can be passed
 * between Android components. deltaMemberSize subtracts the member count from five and treats a
 * null list as zero, so three members give 2.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContestTeamInfoResponseParam (
        val competitionName: String?,
        val contestCompetitionId: Long?,
        val contestTeamId: String?,
        val contestTeamUsers: List<ContestTeamUser>?,
        val createTime: String?,
        val status: Int?,
        val teamImgUrl: String?,
        val teamLeaderGameUserId: String?,
        val teamName: String?,
        val teamSignName: String?,
        val updateTime: String?,
        val votesCount: Int?,
) : Parcelable {
    // A team holds up to five members
    fun deltaMemberSize(): Int = 5 - (contestTeamUsers?.size ?: 0)

    /**
     * Only a status of exactly 1 counts, so null or any other value gives false.
     */
    val isTeam:Boolean get() = status == 1
}
