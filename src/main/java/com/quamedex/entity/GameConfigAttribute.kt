/*
 * Attribute descriptor whose nullable fields default to empty string or zero.
 */
package com.quamedex.entity

data class GameConfigAttribute(
    val attributeName: String? = "",
    val gameAttributeId: Int? = 0,
    val attributeExtraStatus: Int? = 0
)
