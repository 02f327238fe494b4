/*
 * Holds one shop's name, image, memo, status and type codes, and money figures, plus a label list
 * that may be null.
 */
package com.quamedex.entity

data class MineShopEntity(
    val enabledMoney: Double,
    val kolInfoId: String,
    val shopImgUrl: String,
    val shopMemo: String,
    val shopName: String,
    val shopStatus: Int,
    val shopType: Int,
    val totalIncomeMoney: Double,
    val settleMoneyMin: Double,
    val brokerageRatio: Double,
    val orderRentCount: String,
    val shopLabelList: List<String>?,
)
