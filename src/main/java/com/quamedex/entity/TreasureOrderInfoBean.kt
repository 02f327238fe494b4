package com.quamedex.entity

/**
 * One page of treasure records. result is non-null, so callers check it for emptiness.
 */
data class TreasureOrderInfoBean(
    val pages: Int = 0,
    val result: List<TreasureOrderInfo> = emptyList(),
)
