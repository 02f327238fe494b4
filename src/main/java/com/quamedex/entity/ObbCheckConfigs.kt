/*
 * Holds check settings for a game package; getObbMD5List splits obbMd5 on commas and returns an
 * empty list when it is null or empty.
 */
package com.quamedex.entity

data class ObbCheckConfigs(
    val gamePackage: String,
    val cpuBits: Int,
    val loginStatus: Int,
    val obbMd5: String?,
) {
    fun getObbMD5List(): List<String> {
        return if (obbMd5.isNullOrEmpty()) listOf() else obbMd5.split(",")
    }
}
