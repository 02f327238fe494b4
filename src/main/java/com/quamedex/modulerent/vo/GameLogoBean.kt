package com.quamedex.modulerent.vo

/**
 * The game shelf's header picture.
 */
data class GameLogoBean(
    val backgroundImgUrl: String? = null
)
