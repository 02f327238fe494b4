/*
 * Holds a game's id, its status flags and its obb check configs.
 */
package com.quamedex.entity

data class Game(
    val gameId: String,
    val loginInterceptStatus: Int,
    val obbBanStatus: Int,
    val obbCheckStatus: Int,
    val obbCheckConfigs: ArrayList<ObbCheckConfigs>
)
