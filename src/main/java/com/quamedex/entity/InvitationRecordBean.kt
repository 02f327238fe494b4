/*
 * Holds one page of RecordItem results with its page counters, and total is kept as text, not a
 * number.
 */
package com.quamedex.entity

data class InvitationRecordBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<RecordItem>,
    val total: String
)
