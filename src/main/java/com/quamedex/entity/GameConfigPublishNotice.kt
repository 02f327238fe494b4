/*
 * Holds a notice's title, content and content list; only content is non-null and has to be passed.
 */
package com.quamedex.entity

data class GameConfigPublishNotice(
        val contentList: List<String>? = arrayListOf(),
        val content: String,
        val title: String? = ""
)
