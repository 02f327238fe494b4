/*
 * Describes a game zone with its parent, and the mutable isSelected defaults to false.
 */
package com.quamedex.entity

data class GameZone(
    val gameId: String,
    val gameName: String,
    val gameZoneId: String,
    val parentId: String,
    val parentName: Any,
    val zoneName: String,
    var isSelected: Boolean = false
)
