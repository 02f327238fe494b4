/*
 * Carries one page of play messages with paging counts; result may be null.
 */
package com.quamedex.entity

/**
 * Note total is a String, unlike the Int paging fields.
 */
data class PlayMessagesBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<MessageResult>?,
    val total: String,
)
