/*
 * Immutable user profile record; as a data class it gets value-based equals, hashCode, copy and
 * toString.
 */
package com.quamedex.entity

data class UserInfoBean(
    val avatar: String,
    val cancelOrderCount: String,
    val countryCode: String,
    val countryId: Int,
    val fbId: Any,
    val freezeMoney: Double,
    val lastLoginIp: String,
    val lastLoginLocation: Any,
    val lastLoginTime: Long,
    val nickName: String,
    val orderCount: String,
    val phone: String,
    val registerIp: String,
    val registerTime: Long,
    val rentIsAllow: Int,
    val rentNum: String,
    val shareUserId: Any,
    val status: Int,
    val uncode: String,
    val usableMoney: Double,
    val userId: String,
    val cancelStatus: Int,
    val virtualDeviceCode: String,
    val kolShopStatus:String
)
