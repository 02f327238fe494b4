package com.quamedex.entity

import java.io.Serializable

/**
 * 订单评价参数
 *
 * Serializable because OrderCompletionCommentDialog stores it with putSerializable("model").
 * Callers build it positionally, so the property order is part of the contract:
 * logoUrl, accountTitle, firstGameZoneName, accountSeatId, orderId, beginTime, endTime, hour.
 */
data class CommentParamBean(
    val logoUrl: String? = null,
    val accountTitle: String? = null,
    val firstGameZoneName: String? = null,
    val accountSeatId: String = "",
    val orderId: String? = null,
    val beginTime: Long? = null,
    val endTime: Long? = null,
    val hour: Int? = null,
) : Serializable
