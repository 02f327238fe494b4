/*
 * Immutable record for one item, in which only the title and description may be null.
 */
package com.quamedex.entity

data class GooglePayEntity(
    val title: String?,
    val description: String?,
    val price: Double,
    val priceMicros: String,
    val sku: String,
    val currency: String,
    val status: String
)
