package com.quamedex.moduleuser.vo

/**
 * Account counts as plain integers, one field per status, plus allNum.
 */
data class AccountStatusNumber(
    val allNum: Int,
    val auditFailNum: Int,
    val auditWaitNum: Int,
    val complaintNum: Int,
    val inRentNum: Int,
    val notRentNum: Int,
    val offShelfNum: Int,
    val unShelfNum: Int,
    val waitSaleNum: Int,
    val finishSaleNum:Int
)
