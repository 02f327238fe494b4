/*
 * Pairs a name with its rate, both held as strings.
 */
package com.quamedex.entity

data class PhoneCardRate(
    val name: String,
    val rate: String
)
