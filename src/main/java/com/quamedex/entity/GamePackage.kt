/*
 * Pairs a gameId string with a gamePackage string, and both are non-null.
 */
package com.quamedex.entity

data class GamePackage(
    val gameId: String,
    val gamePackage: String
)
