/*
 * Holds an integer canGameStatus, a Long currentTime and an optional repurchaseTipStatus.
 */
package com.quamedex.entity

data class GameStatusBean(
    val canGameStatus: Int,
    val currentTime: Long,
    val repurchaseTipStatus: Int?
)
