package com.quamedex.entity

/**
 *  desc   :游戏陪练
 */

data class ShopPlaymateBean(
    val gameId: Int,
    val gameName: String,
    val gameLevel: String,
    val gameGoodAtPosition: String,
    val logoUrl: String,
    val playmateId: Long,
    val price: Double
)
