/*
 * One hot search keyword with its display status, sort order and last updater.
 */
package com.quamedex.entity

data class SearchHotContent(
    val gameHotKeywordId: String,
    val keyword: String,
    val showStatus: Int,
    val sort: Int,
    val updateTime: Long,
    val updateUserName: String
)
