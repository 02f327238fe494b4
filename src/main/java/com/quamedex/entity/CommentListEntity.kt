/*
 * One page of comment results with paging numbers and a total.
 */
package com.quamedex.entity

import java.util.ArrayList

/**
 * result defaults to an empty list but may still be set to null.
 */
data class CommentListEntity(
    val result: List<CommentResult>? = ArrayList(),
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: String
)
