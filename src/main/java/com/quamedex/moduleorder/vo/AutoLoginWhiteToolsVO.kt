/*
 * Gson model of an app entry: the keys name, package, sign and way fill these, and way defaults to
 * 0.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

data class AutoLoginWhiteToolsVO(
    @SerializedName("name")
    var app_name: String? = null,

    @SerializedName("package")
    var app_bao: String? = null,

    @SerializedName("sign")
    var app_sign: String? = null,

    @SerializedName("way")
    var way:Int = 0 ,
)
