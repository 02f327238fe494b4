/*
 * Wraps one page of ResultXXXX entries with its paging numbers; total stays a String.
 */
package com.quamedex.moduleuser.vo

data class ShopIncomeRecordsEntity(
	val pageNum: Int,
	val pageSize: Int,
	val pages: Int,
	val result: List<ResultXXXX>,
	val total: String
)
