/*
 * Describes one page of coupons with its paging counts, where the total is kept as text.
 */
package com.quamedex.entity

data class CouponShelfBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<CouponBean>? = mutableListOf(),
    val total: String
)
