/*
 * Same fields and types as VideoUrlX; equality compares all five values.
 */
package com.quamedex.entity

data class VideoUrlXX(
    val imgType: Int,
    val imgUrl: String,
    val videoDuration: Double,
    val videoSize: String,
    val videoUrl: String
)
