/*
 * Attribute name and id, paired with the list of grading items.
 */
package com.quamedex.entity

data class GameConfigGrading(
    val attributeName: String? = "",
    val gameAttributeId: Int? = 0,
    val items: List<GameConfigGradingItem>? = ArrayList()
)
