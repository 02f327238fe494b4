/*
 * Holds two attribute-number bounds and a level, all nullable and defaulting to zero.
 */
package com.quamedex.entity

data class GameConfigGradingItem(
        val attributeNumBegin: Int? = 0,
        val attributeNumEnd: Int? = 0,
        val level: Int? = 0
)
