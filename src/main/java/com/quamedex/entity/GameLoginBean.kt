/*
 * Carries one game's ID, package name, display name and integer status code.
 */
package com.quamedex.entity

data class GameLoginBean(
    val gameId: String,
    val gamePackage: String,
    val gameName: String,
    val gameStatus: Int
)
