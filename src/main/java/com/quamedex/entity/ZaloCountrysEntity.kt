/*
 * Immutable record linking a country id to a social group and social type with its display name.
 */
package com.quamedex.entity

data class ZaloCountrysEntity(
    val countryId: String,
    val socialGroup: String,
    val socialType: String,
    val socialTypeName: String
)
