/*
 * Wraps a list of HotGame records under the single property games.
 */
package com.quamedex.entity

data class HotGameTabBean(
    val games: List<HotGame>
)
