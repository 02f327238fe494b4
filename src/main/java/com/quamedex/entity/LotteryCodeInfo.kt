/*
 * A plain mutable class, not a data class, so equality is by reference, and all three strings
 * start empty.
 */
package com.quamedex.entity

class LotteryCodeInfo(
    var code: String = "",
    var time: String = "",
    var lotteryCode: String = ""
)
