/*
 * One page of hot keyword entries with paging counts; total is a string.
 */
package com.quamedex.entity

data class SearchHotContentBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<SearchHotContent>,
    val total: String
)
