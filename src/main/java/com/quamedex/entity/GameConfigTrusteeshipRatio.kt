/*
 * Holds one service charge ratio tied to a span of order counts.
 */
package com.quamedex.entity

data class GameConfigTrusteeshipRatio(
        val orderNumBegin: Int? = 0,
        val orderNumEnd: Int? = 0,
        val serviceChargeRatio: Double? = 0.0
)
