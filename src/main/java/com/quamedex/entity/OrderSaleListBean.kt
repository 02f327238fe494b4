/*
 * One page of sale orders plus paging counters; total stays a string.
 */
package com.quamedex.entity

data class OrderSaleListBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<OrderSaleListItem>,
    val total: String
)
