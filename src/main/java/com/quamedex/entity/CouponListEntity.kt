/*
 * Holds one page of coupon results with its paging counts, where total is kept as a string.
 */
package com.quamedex.entity

data class CouponListEntity(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<ResultCoupon>,
    val total: String
)
