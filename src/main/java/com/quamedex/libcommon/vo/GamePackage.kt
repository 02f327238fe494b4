/*
 * Pairs a game id with a package name and that package's signature string.
 */
package com.quamedex.libcommon.vo

data class GamePackage(
    val gameId: String,
    val gamePackage: String,
    val gamePackageSignature: String
)
