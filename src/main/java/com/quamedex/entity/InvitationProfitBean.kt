/*
 * Holds income totals as Double, with today's income nullable, and share and registration counts
 * as Strings.
 */
package com.quamedex.entity

data class InvitationProfitBean(
    val inComeMoney: Double,
    val inComeMoneyToday: Double?,
    val shareRegOrderUserNum: String,
    val shareRegUserNum: String,
    val shareTimes: String,
    val shareTodayTimes: String
)
