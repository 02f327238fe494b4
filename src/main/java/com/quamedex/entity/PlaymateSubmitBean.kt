/*
 * Carries the data for a playmate profile submission: required profile and media fields, then
 * optional ones.
 */
package com.quamedex.entity

/**
 * Only the last four parameters default to null, so every earlier field must be passed.
 */
data class PlaymateSubmitBean(
    val userName: String,
    val sex: Int,
    val phone: String,
    val selfIntro: String,
    val backgroundImageUrlList: List<String>,
    val wonderfulMomentCoverUrl: String,
    val wonderfulMomentUrl: String,
    val wonderfulMomentDuration: Long,

    val playmateAuthId: String? = null,
    val onlineTimeBegin: String? = null,
    val onlineTimeEnd: String? = null,
    val skill: SkillSubmitBean? = null,
)
