package com.quamedex.modulerent.util

import com.quamedex.entity.GameAttribute

/**
 * Hands a detail page's equipment attributes to RentAccountEquipmentActivity: the page stores them
 * under its id before starting the equipment screen (which gets only the id) and removes them when
 * it is destroyed.
 */
object RentEquipStore {
    private val equips = HashMap<String, List<GameAttribute>>()

    /** Null entries are left out. */
    @JvmStatic
    fun setEquip(key: String, equip: List<GameAttribute?>) {
        equips[key] = equip.filterNotNull()
    }

    /** What was stored under [key], or null if nothing is. */
    @JvmStatic
    fun getEquip(key: String): List<GameAttribute>? = equips[key]

    @JvmStatic
    fun removeRentSession(key: String) {
        equips.remove(key)
    }
}
