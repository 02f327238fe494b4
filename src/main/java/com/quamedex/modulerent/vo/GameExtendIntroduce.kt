/*
 * Holds one video's cover image URL, display name and playback URL.
 */
package com.quamedex.modulerent.vo

data class GameExtendIntroduce(
    val videoCoverUrl: String,
    val videoName: String,
    val videoUrl: String
)
