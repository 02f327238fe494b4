/*
 * Holds user, country and account seat ids, all as non-null strings.
 */
package com.quamedex.entity

data class RewardVideoParam(
    val userId: String,
    val countryId: String,
    val accountSeatId: String
)
