/*
 * Wraps a list of bank entries as one value.
 */
package com.quamedex.moduleuser.vo

data class BankListBean(
    val bankInfoResponseParamList: List<BankInfoResponseParam>
)
