package com.quamedex.entity

/**
 * 评论列表项
 *
 * Only the avatar may be null. submitTime is epoch milliseconds; score is shown on a star bar.
 */
data class CommentResult(
    val buyerUserAvatar: String?,
    val buyerUserId: String,
    val buyerUserNickName: String,
    val content: String,
    val orderId: String,
    val score: Float,
    val submitTime: Long
)
