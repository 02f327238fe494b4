/*
 * Links a game id to two integer codes, a check type and a type.
 */
package com.quamedex.libcommon.vo

data class DeviceCheckConfig(
    val checkType: Int,
    val gameId: String,
    val type: Int
)
