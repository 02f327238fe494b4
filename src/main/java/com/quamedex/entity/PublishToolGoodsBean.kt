/*
 * Generic page result: paging numbers, a total held as String, and a list of T.
 */
package com.quamedex.entity

data class PublishToolGoodsBean<T>(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<T>,
    val total: String
)
