/*
 * Holds one immutable record of sixteen values, with value-based equality, hashing and copy
 * generated by the data class.
 */
package com.quamedex.entity

/**
 * changeAmount is a Double, but userFreezeMoney and userUsableMoney are Int.
 */
data class ConsumeDetailItem(
    val batchId: String,
    val bizId: String,
    val changeAmount: Double,
    val countryId: Int,
    val createTime: Long,
    val descInfo: String,
    val descInfoLabel: String,
    val fundFlowId: String,
    val fundFrom: Int,
    val fundIo: Int,
    val fundType: Int,
    val memo: String,
    val memoLabel: String,
    val userFreezeMoney: Int,
    val userId: String,
    val userUsableMoney: Int
)
