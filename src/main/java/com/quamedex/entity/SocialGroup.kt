/*
 * Holds one social group record as immutable properties, each nullable, so any missing value stays
 * null rather than defaulting.
 */
package com.quamedex.entity

/**
 * Being a data class, it compares by value and supports copy.
 */
data class SocialGroup(
    val appId: String?,
    val countryId: Int?,
    val createTime: Long?,
    val gameId: String?,
    val groupName: String?,
    val groupUrlType: Int?,
    val guidedCopyWriting: String?,
    val socialGroupId: String?,
    val socialGroupName: String?,
    val socialGroupUrl: String?,
    val socialType: Int?,
    val updateTime: Long?,
    val updateUserId: String?,
    val versionType: Int?,
)
