/*
 * Game record: the JSON key pkg fills pkgName, and gid defaults to null.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

data class GameInfoVO(
    @SerializedName("pkg")
    val pkgName:String?,
    var gid:String? = null
)
