/*
 * One dictionary item with its ids, code, name, value and description.
 */
package com.quamedex.entity

data class ConfigInfo(
    val dictId: String,
    val dictItemId: String,
    val itemCode: String,
    val itemDesc: String,
    val itemName: String,
    val itemValue: String,
    val updateTime: Long
)
