/*
 * Holds one user's identity and bank verification record as an immutable value that Android
 * components can hand to each other through a Parcel.
 */
package com.quamedex.moduleuser.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin generates the Parcel writing and reading from the constructor properties,
 * so every property must stay parcelable.
 */
@Parcelize
data class AuthenticationBean(
    val authIp: String,
    val bankName: String,
    val bankNumberImageUrl: String,
    val bankUserName: String,
    val createTime: String,
    val cardNumberImageUrl: String,
    val id: String,
    val remark: String,
    val status: Int,
    val updateTime: String,
    val userBankNumber: String,
    val userCardNumber: String,
    val userEmail: String,
    val userIdParam: Int,
    val userName: String,
    val userPhone: String,
    val userZalo: String,
    val bankBranchName: String,
    val bankId: Long,
    val userRole: String,
    val bankStatus: Int,
    val bankAbbreviation: String,
    val danaId: String,
    val userWhatsApp: String
) : Parcelable
