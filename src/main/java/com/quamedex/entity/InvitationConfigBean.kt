/*
 * Pairs a DictItemListResponseParam with a remaining time kept as a String.
 */
package com.quamedex.entity

data class InvitationConfigBean(
    val dictItemListResponseParam: DictItemListResponseParam,
    val remainingTime: String
)
