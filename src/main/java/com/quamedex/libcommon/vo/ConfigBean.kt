/*
 * Bundles the program, device-check and game package lists with device codes and scalar settings
 * into one immutable value.
 */
package com.quamedex.libcommon.vo

data class ConfigBean(
    val cheatingPrograms: List<CheatingProgram>,
    val deviceCheckConfigs: List<DeviceCheckConfig>,
    val deviceCodes: List<String>,
    val gamePackages: List<GamePackage>,
    val ipBanStatus: Int,
    val requestTime: Long,
    val appNum: Int,
    val uploadSoWhenAccountLogin: Boolean
)
