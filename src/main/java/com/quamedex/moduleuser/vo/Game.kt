/*
 * Holds one game's fields as strings, plus a mutable selection flag starting false.
 */
package com.quamedex.moduleuser.vo

/**
 * Because isSelected is a constructor property, toggling it changes equals and hashCode.
 */
data class Game(
    val categoryid: String,
    val id: String,
    val imgurl: String,
    val ishotgame: String,
    val lease_price_min: String,
    val lease_renttime: String,
    val pinyincode: String,
    val shfs: String,
    val title: String,
    var isSelected: Boolean = false
)
