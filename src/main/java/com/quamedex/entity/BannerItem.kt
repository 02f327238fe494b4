/*
 * Holds image URLs, an optional title and an anchor link; anchorUrl defaults to an empty string.
 */
package com.quamedex.entity

data class BannerItem(
    val advertisementId: String,
    val anchorType: Int,
    val anchorUrl: String? = "",
    val contentType: Int,
    val imgUrl: String,
    val title: String?,
    val viceImgUrl: String
)
