package com.quamedex.modulerent.vo

/**
 * One price range of the price filter; isSelected is the pick in the open panel, isConfirmed the
 * pick the list was loaded with.
 */
class GoodsPriceFilterBean(
    val beginPrice: Int,
    val endPrice: Int,
    val showPriceText: String,
    var isSelected: Boolean = false,
    val isWithoutEndPrice: Boolean = false,
    var isConfirmed: Boolean = false
)
