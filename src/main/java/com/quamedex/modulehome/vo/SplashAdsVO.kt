/*
 * Holds one splash ad's data; only local_path is a var, so it can be set after the object is
 * built.
 */
package com.quamedex.modulehome.vo

data class SplashAdsVO(
    val id: String?,
    val title: String?,
    val description: String?,
    var local_path: String?,
    val img_path: String?,
    val url: String?,
    val start_up_path: String?,
    val position: Int
)
