package com.quamedex.entity

/**
 * Rule paragraphs, one string each, in display order.
 */
data class TreasureRuleBean(
    val treasureRuleContents: List<String>? = null
)
