package com.quamedex.modulerent.vo

/**
 * A recommended search category: its icon, title and the route url it opens.
 */
data class HotTopicSearchVO(
    val img: String? = null,
    val title: String? = null,
    val url: String? = null
)
