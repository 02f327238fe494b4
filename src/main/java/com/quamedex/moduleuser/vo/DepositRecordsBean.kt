package com.quamedex.moduleuser.vo

/**
 * Description: 历史提现集合bean
 */
data class DepositRecordsBean(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val result: List<DepositRecordsResult>,
    val total: String
)
