/*
 * Holds nullable popularity-ticket settings: a list of RechargeGive items and two integer give
 * values.
 */
package com.quamedex.entity

data class PopularityTicketCommonConfig(
    val rechargeGiveItemList: List<RechargeGive>?,
    val regGive: Int?,
    val rentGive: Int?,
)
