/*
 * One page of order items with its paging numbers; total is a string, unlike the integer counts.
 */
package com.quamedex.entity

data class OrderListBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<OrderListItem>,
    val total: String
)
