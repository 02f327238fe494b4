/*
 * Holds the reservable time strings and an order id, with the times also kept as JSON text.
 */
package com.quamedex.entity

data class PlaymateReserveTimesBean(
    val canReserveTimes: List<String>?,
    val orderId: String?,
    val canReserveTimesJson: String?,
)
