/*
 * Data holder for a new comment's order, buyer, account seat and creation time.
 */
package com.quamedex.entity

data class NewCommentEntity(
    val accountSeatId: String,
    val buyerUserId: String,
    val createTime: Long,
    val orderId: String
)
