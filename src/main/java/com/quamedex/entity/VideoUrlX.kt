/*
 * Immutable holder pairing a video URL with its image, duration and size text.
 */
package com.quamedex.entity

data class VideoUrlX(
    val imgType: Int,
    val imgUrl: String,
    val videoDuration: Double,
    val videoSize: String,
    val videoUrl: String
)
