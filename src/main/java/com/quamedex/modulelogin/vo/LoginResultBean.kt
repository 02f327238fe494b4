/*
 * Holds the user record returned by a login: account identity and contact fields, the session
 * token, and usable and frozen money amounts.
 */
package com.quamedex.modulelogin.vo

data class LoginResultBean(
    val avatar: String,
    val birthday: Any,
    val country: Any,
    val email: Any,
    val fbFlag: String,
    val freezeMoney: Int,
    val nickname: String,
    val password: String,
    val payPassword: String,
    val phone: String,
    val sex: Int,
    val token: String,
    val uncode: Any,
    val usableMoney: Int,
    val userId: String
)
