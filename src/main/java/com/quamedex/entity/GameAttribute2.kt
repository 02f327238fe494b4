/*
 * Immutable attribute record whose optional name, id and status take defaults when omitted.
 */
package com.quamedex.entity

data class GameAttribute2(
    val imgType: Int,
    val parentId: String,
    val attributeDataNum: Long,
    val attributeName: String? = "",
    val gameAttributeId: String? = "",
    val attributeExtraStatus: Int? = 0
)
