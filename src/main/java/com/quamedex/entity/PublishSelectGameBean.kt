/*
 * Data class that wraps one list of SelectGame entries.
 */
package com.quamedex.entity

data class PublishSelectGameBean(
    val games: List<SelectGame>
)
