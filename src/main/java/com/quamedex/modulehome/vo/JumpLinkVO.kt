/*
 * Pairs a game id with a path, and both are required non-null strings.
 */
package com.quamedex.modulehome.vo

data class JumpLinkVO(
    val game_id: String, val path: String
)
