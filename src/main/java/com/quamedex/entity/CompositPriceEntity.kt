/*
 * Holds one portfolio price activity, with its name, time window, status and list of
 * PortfolioPrice entries.
 */
package com.quamedex.entity

/**
 * Equality and copy() cover all twelve properties.
 */
data class CompositPriceEntity(
        val accountSeatList: Any,
        val activityEndTime: Long,
        val activityName: String,
        val activityStartTime: Long,
        val createTime: Long,
        val maxOff: Int,
        val memo: String,
        val portfolioPriceActivityId: String,
        val portfolioPriceConfig: String,
        val portfolioPriceList: List<PortfolioPrice>,
        val status: Int,
        val updateTime: Long
)
