/*
 * Gson maps the JSON keys id, cover_img and min_hours onto hid, imgurl and szq, while pmoney keeps
 * its own name and defaults to 0.0.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

data class FeaturedRecommendRentVO(
    @SerializedName("id") val hid: String? = null,
    @SerializedName("cover_img") var imgurl: String? = null,
    @SerializedName("cover_img_title") var cover_img_title: String? = null,
    var pmoney: Double = 0.0,
    @SerializedName("min_hours")
    var szq: Int = 0,
)
