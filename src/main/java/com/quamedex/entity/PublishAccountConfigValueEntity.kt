/*
 * Immutable configuration record that pairs a key and value with a type, status, timestamps and
 * nested items; no field is nullable.
 */
package com.quamedex.entity

    /**
     * copy() is shallow, so copies share the same nested item list.
     */
    data class PublishAccountConfigValueEntity(
        val configKey: String,
        val configType: Int,
        val configValue: String,
        val createTime: Long,
        val enabledStatus: Int,
        val listSystemConfigInfoItemResponseParam: List<SystemConfigInfoItemResponseParam>,
        val memo: String,
        val parentId: String,
        val systemConfigId: String,
        val unit: String,
        val updateTime: Long,
        val updateUserName: String
    )
