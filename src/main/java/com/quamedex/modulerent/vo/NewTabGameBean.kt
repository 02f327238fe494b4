/*
 * Gson fills game_id and game_name from the JSON keys id and title, while isSelected is local
 * state that starts false.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class NewTabGameBean(
    @SerializedName("id")
    val game_id: String?,
    @SerializedName("title")
    val game_name: String?,
    var isSelected: Boolean = false
)
