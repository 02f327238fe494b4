/*
 * Holds a course's status, start date and contest team ids; every field is nullable and none has a
 * default.
 */
package com.quamedex.entity

data class CourseConfig(
    val contestTeamIds: List<Long>?,
    val courseId: Int?,
    val courseStatus: Int?,
    val contestTeamCount: Int?,
    val startDate: String?,
)
