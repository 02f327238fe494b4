/*
 * Holds a nullable title, a pmoney defaulting to 0.0 and a required countdown.
 */
package com.quamedex.modulehome.vo

data class NewcomerActivitiesVO(
    val title: String?,
    val pmoney: Double = 0.0,
    val countdown: Long
)
