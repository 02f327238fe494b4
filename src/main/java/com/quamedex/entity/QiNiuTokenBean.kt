/*
 * Holds one access token string as an immutable value.
 */
package com.quamedex.entity

data class QiNiuTokenBean(
    val accessToken: String
)
