/*
 * Holds one page of Collect items, paging counters and total.
 */
package com.quamedex.entity

data class GoodsCollectBean(
    val pageNum:Int,
    val pageSize:Int,
    val pages:Int,
    val result: List<Collect>,
    val total: String,
)
