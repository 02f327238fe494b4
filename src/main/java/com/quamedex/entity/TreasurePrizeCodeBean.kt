package com.quamedex.entity

/**
 * Shared by the prize-info and virtual-lottery-code endpoints: the first fills account and
 * password, the second virtualLotteryCodes.
 */
data class TreasurePrizeCodeBean(
    val account: String? = null,
    val password: String? = null,
    val virtualLotteryCodes: List<String>? = null,
)
