/*
 * One page of ResultXX items with paging counters; total is a String.
 */
package com.quamedex.moduleuser.vo

data class RentOrderListBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<ResultXX>,
    val total: String
)
