/*
 * Pairs a level with rent money begin and end values, all nullable and defaulting to zero.
 */
package com.quamedex.entity

data class GameConfigPricing(
        val level: Int? = 0,
        val rentMoneyBegin: Double? = 0.0,
        val rentMoneyEnd: Double? = 0.0
)
