/*
 * Holds order counts per status; allNum is stored, not summed from the others.
 */
package com.quamedex.entity

data class AccountOwnerOrderStatusBean(
    val allNum: Int,
    val cancelNum: Int,
    val complainNum: Int,
    val normalNum: Int,
    val settleNum: Int
)
