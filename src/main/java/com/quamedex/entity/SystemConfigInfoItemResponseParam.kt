/*
 * Pairs a non-null country id with a non-null list of Value entries.
 */
package com.quamedex.entity

data class SystemConfigInfoItemResponseParam(
    val countryId: Int,
    val value: List<Value>
)
