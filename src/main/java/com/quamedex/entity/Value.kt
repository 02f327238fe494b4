/*
 * Immutable pairing of one name with a list of string values.
 */
package com.quamedex.entity

data class Value(
    val name: String,
    val value: List<String>
)
