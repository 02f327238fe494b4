/*
 * Immutable record of one config entry: key, type, value, enabled status, parent id, memo, unit
 * and create and update times.
 */
package com.quamedex.entity

data class ZaloGroupsEntity(
    val configKey: String,
    val configType: Int,
    val configValue: String,
    val createTime: Long,
    val enabledStatus: Int,
    val memo: String,
    val parentId: String,
    val systemConfigId: String,
    val unit: String,
    val updateTime: Long,
    val updateUserName: String
)
