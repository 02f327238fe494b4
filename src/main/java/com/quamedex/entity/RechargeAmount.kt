/*
 * Mutable amount entry whose defaults give amount 0 and an unselected state.
 */
package com.quamedex.entity

data class RechargeAmount(var amount: Int = 0, var select: Boolean = false)
