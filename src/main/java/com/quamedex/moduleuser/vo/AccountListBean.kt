package com.quamedex.moduleuser.vo

/**
 * One page of Result items, with page number, size, count and total.
 */
data class AccountListBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<Result>,
    val total: String
)
