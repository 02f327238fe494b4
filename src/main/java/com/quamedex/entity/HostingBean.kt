/*
 * Every field is nullable; if the caller leaves one out, level defaults to -1 and each begin or
 * end amount to 0.0.
 */
package com.quamedex.entity

data class HostingBean(
    val level: Int?=-1,
    val rentMoneyBegin: Double?=0.0,
    val rentMoneyEnd: Double?=0.0,
    val sellerIncomeBegin: Double?=0.0,
    val sellerIncomeEnd: Double?=0.0
)
