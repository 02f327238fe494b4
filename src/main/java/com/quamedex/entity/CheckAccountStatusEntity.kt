package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 账号验号状态
 *
 * Parcelable because it travels to TradeAccountVerifyDialog2 in the "goodsCheckStatus" argument.
 * accountStatusError 0 is the normal path; otherUserCheck 1 means another user holds the check;
 * userCheckFlag 0 means the deposit is not paid yet. The *CheckTime values are milliseconds left,
 * accountDataExpireTime is an epoch millisecond time, and createTime is a millisecond timestamp
 * held as a string.
 */
@Parcelize
data class CheckAccountStatusEntity(
    val accountSeatId: String = "",
    val gameId: String = "",
    val accountDataUrl: String = "",
    val account: String = "",
    val password: String = "",
    val createTime: String = "",
    val depositMoney: Double = 0.0,
    val accountStatusError: Int = 0,
    val otherUserCheck: Int = 0,
    val userCheckFlag: Int = 0,
    val userCheckTime: Long = 0L,
    val otherUserCheckTime: Long = 0L,
    val accountDataExpireTime: Long = 0L,
    val status: Int = 0,
    val accountSeatStatus: Int? = null,
    val userCheckOtherOrder: Int = 0,
    val checkSaleTime: Int? = null,
) : Parcelable
