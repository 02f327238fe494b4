/*
 * Wraps a non-null list of RechargeMethodItem entries in one object.
 */
package com.quamedex.entity

data class RechargeMethodBean(
    val item: List<RechargeMethodItem>
)
