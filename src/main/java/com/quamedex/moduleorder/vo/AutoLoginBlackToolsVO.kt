/*
 * Gson model of a tool entry: the JSON keys name, package, sign and way fill these, and way
 * defaults to 0.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

data class AutoLoginBlackToolsVO(
    @SerializedName("name")
    var toolName: String? = null,

    @SerializedName("package")
    var toolBao: String? = null,

    @SerializedName("sign")
    var signnature: String? = null,

    @SerializedName("way")
    var way:Int = 0 ,
)
