/*
 * Data holder for a newcomer activity's price, remaining time, title and display status.
 */
package com.quamedex.entity

data class NewComerActivitiesBean(
    val activityPrice: Double,
    val activityRemainTime: Long,
    val activityTitle: String,
    val showStatus: Int,
)
