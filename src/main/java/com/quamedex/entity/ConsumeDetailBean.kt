/*
 * One page of ConsumeDetailItem results, with page number, size, page count and total.
 */
package com.quamedex.entity

data class ConsumeDetailBean(val pageNum: Int,
                             val pageSize: Int,
                             val pages: Int,
                             val result: List<ConsumeDetailItem>,
                             val total: String
                        )
