package com.quamedex.entity

/**
 * 夺宝下单结果
 *
 * lotteryCodes holds the codes drawn by this order, null when none came back.
 */
data class TreasureOrderVO(
    val treasureOrderId: String? = null,
    val lotteryCodes: List<String>? = null,
)
