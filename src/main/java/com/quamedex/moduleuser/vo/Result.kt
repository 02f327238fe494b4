/*
 * Holds one account seat record as an immutable data class with generated equality and copy.
 */
package com.quamedex.moduleuser.vo

/**
 * Only accountTitle accepts null; every other field is required at construction, and both money
 * amounts are Double.
 */
data class Result(
    val accountRoleName: String,
    val accountSeatId: String,
    val accountSeatStatus: Int,
    val accountTitle: String?,
    val depositMoney: Double,
    val firstGameZoneName: String,
    val gameId: String,
    val gameName: String,
    val logoUrl: String,
    val rentMoney: Double,
    val secondGameZoneName: String,
    val rentNum:Int,
    val accountHandleLogMemo:String,
    val loginTypeCustom:String,
    val accountSeatType:Int,
    val accountSeatTypeName:String
)
