/*
 * Immutable holder for an owner's income totals, withdrawal status and withdrawal limits.
 */
package com.quamedex.moduleuser.vo

data class OwnerIncomeBean(
    val incomeOfAll: Int,
    val incomeOfMonth: Int,
    val withdrawalAmount: Int,
    val processWithdrawStatus: Int,
    val serviceChargeRatio: Long,
    val shareAndRegAmount: Long,
    val shareAndRegAmountToday: Long,
    val withdrawMoneyMax: Long,
    val withdrawMoneyMin: Long
)
