/*
 * Describes one funds transaction entry, the element type of the result list in MoneyFlowListVO.
 */
package com.quamedex.moduleuser.vo

data class MoneyFlow(
    val bzLabel: String,
    val fundsFrom: Int,
    val fundsIo: Int,
    val fundsType: Int,
    val id: Int,
    val jkxBz: String, // 备注
    val jkxChargeId: Int,
    val jkxMc: String,
    val jkxMoney: Double, // 交易金额
    val jkxTjtimer: String, // 提交时间
    val jkxUserdjmoney: Double,
    val jkxUsermoney: Double,
    val mcLabel: String,
    val userid: Int
)
