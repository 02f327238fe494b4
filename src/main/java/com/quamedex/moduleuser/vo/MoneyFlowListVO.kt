/*
 * Wraps one page of MoneyFlow entries with paging counters and a total.
 */
package com.quamedex.moduleuser.vo

data class MoneyFlowListVO(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<MoneyFlow>,
    val total: String
)
