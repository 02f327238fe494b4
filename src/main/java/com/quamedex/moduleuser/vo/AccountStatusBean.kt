package com.quamedex.moduleuser.vo

/**
 * A status's name and id; itemNum is mutable, defaulting to zero.
 */
data class AccountStatusBean(
    val statusName: String,
    val statusId: Int,
    var itemNum: Int = 0
)
