/*
 * Holds media fields: type, image and video URLs, duration, and size as a Long.
 */
package com.quamedex.entity

data class AccountImgRequestParam(
    val imgType:Int,
    val imgUrl:String,
    val videoUrl:String,
    val videoDuration:Int,
    val videoSize:Long
)
