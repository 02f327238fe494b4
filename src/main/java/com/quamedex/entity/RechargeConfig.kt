/*
 * Nullable per-currency string lists, phone-card rates and payment types, plus non-null integer
 * bounds amountMin and amountMax.
 */
package com.quamedex.entity

data class RechargeConfig(
    val PhoneCardRate: List<PhoneCardRate>?,
    val VND: List<String>?,
    val IDR: List<String>?,
    val THB: List<String>?,
    val PHP: List<String>?,
    val MYR: List<String>?,
    val PyooPaymentType: List<String>?,
    val amountMax: Int,
    val amountMin: Int
)
