/*
 * Gson fills game_id and game_name from the JSON keys id and title.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

data class HotGameBean(
    @SerializedName("id") val game_id: String?,
    @SerializedName("title") val game_name: String?,
)
