/*
 * Wraps a list of GameZone entries in one container object.
 */
package com.quamedex.entity

data class GameZoneBean(
    val gameZoneList: List<GameZone>
)
