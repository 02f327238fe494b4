/*
 * Game id and publish status, both nullable and defaulting to zero.
 */
package com.quamedex.entity

data class GameConfig(
    val gameId: Int? = 0,
    val publishStatus: Int? = 0
)
