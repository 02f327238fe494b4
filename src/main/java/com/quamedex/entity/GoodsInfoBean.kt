/*
 * Holds one page of Result items, paging counters, total and kolInfoId.
 */
package com.quamedex.entity

data class GoodsInfoBean(
    val pageNum:Int,
    val pageSize:Int,
    val pages:Int,
    val result: List<Result>,
    val total: String,
    val kolInfoId:String
)
