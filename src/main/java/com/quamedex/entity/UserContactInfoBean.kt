/*
 * Immutable record holding a buyer's contact details as plain strings.
 */
package com.quamedex.entity

data class UserContactInfoBean(
    val buyerUserId: String,
    val createTime: String,
    val email: String,
    val phone: String,
    val software: String,
    val softwareAccount: String
)
