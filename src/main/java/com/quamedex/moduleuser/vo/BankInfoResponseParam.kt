/*
 * Describes one bank entry, with its codes, names and status, as an immutable value.
 */
package com.quamedex.moduleuser.vo

data class BankInfoResponseParam(
    val bankAbbreviation: String,
    val bankCitadNum: String,
    val bankId: String,
    val bankName: String,
    val bankNameEnglish: String,
    val bankNo: String,
    val createTime: String,
    val language: Int,
    val status: Int,
    val updateTime: String
)
