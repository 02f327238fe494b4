package com.quamedex.moduleuser.vo

/**
 * Holds one list of ResultX entries as its only field.
 */
data class AccountListStatusCount(
    val listResult: List<ResultX>
)
