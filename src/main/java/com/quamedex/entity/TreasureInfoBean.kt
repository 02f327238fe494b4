/*
 * Page of ResultInfo items with paging counts; total is a String, unlike the Int counters.
 */
package com.quamedex.entity

data class TreasureInfoBean(
    val pageNum:Int,
    val pageSize:Int,
    val pages:Int,
    val result:List<ResultInfo>,
    val total:String
)
