/*
 * Wraps a required, non-null mutable list of game attributes that has no default value.
 */
package com.quamedex.entity

data class GameEquipmentEntity(
        val gameAttributeList:ArrayList<GameAttribute2>
)
