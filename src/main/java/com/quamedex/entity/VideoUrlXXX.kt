/*
 * Like VideoUrlX, but duration and size are held as Int values.
 */
package com.quamedex.entity

data class VideoUrlXXX(
    val imgType: Int,
    val imgUrl: String,
    val videoDuration: Int,
    val videoSize: Int,
    val videoUrl: String
)
