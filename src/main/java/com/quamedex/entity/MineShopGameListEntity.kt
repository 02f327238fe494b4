/*
 * Wraps a non-null list of Result items for the shop game list.
 */
package com.quamedex.entity

data class MineShopGameListEntity(
    val list:List<Result>
)
