/*
 * A game that can be picked; isSelected is its only mutable field and starts false.
 */
package com.quamedex.entity

data class SelectGame(
    val gameId: String,
    val gameName: String,
    val logoUrl: String,
    val exampleImgUrl: String,
    var isSelected: Boolean = false,
    val publishRentType: Int,
    val countryId: Int
)
