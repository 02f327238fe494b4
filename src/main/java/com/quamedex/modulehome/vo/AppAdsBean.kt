/*
 * Holds an ad's title, link and two image paths; only shownImgUrl is mutable, so it can be set
 * later.
 */
package com.quamedex.modulehome.vo

data class AppAdsBean(
    val title: String? = null,
    val url: String? = null,
    val img_path: String? = null,
    val img_path_vice: String? = null,
    //文本展示类型
    val content_type: String,

    var shownImgUrl: String? = null //应该展示的图片地址
)
