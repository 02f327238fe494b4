package com.quamedex.modulerent.vo

/**
 * One equipment category in the equipment page's left list; selected marks the one shown.
 */
data class EquipmentCategoryVO(
    val categoryId: String,
    val categoryName: String,
    var selected: Boolean = false
)
