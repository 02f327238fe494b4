package com.quamedex.entity

/**
 * The user's lottery codes for one treasure order; items may be null.
 */
data class TreasureLotteryCodesBean(
    val items: List<CodeItem>? = null
)
