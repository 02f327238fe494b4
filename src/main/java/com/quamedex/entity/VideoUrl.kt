/*
 * Immutable media entry holding an image URL plus video URL, duration and size.
 */
package com.quamedex.entity

data class VideoUrl(
    val imgType: Int,
    val imgUrl: String,
    val videoDuration: Double,
    val videoSize: String,
    val videoUrl: String
)
