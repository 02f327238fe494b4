package com.quamedex.entity

/**
 * @param orderId 订单id
 */
data class PlayOrderBean(
    val orderId: String?
)
