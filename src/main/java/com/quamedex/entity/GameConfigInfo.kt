/*
 * Holds one configuration value: an optional publish notice nested with rent price limits, service
 * charge ratios, switches and sale-check settings.
 */
package com.quamedex.entity

/**
 * checkSaleTime is the only field without a default and non-null, so every construction must pass
 * it. Each list default is a new empty list.
 */
data class GameConfigInfo(
        val publishNotice: GameConfigPublishNotice? = null,
        val enabledStatus: Int? = 0, // 启用状态
        val hijackerType: Int? = 0, // 劫持类型
        val priceMax: Double? = 0.0, // 租金上限
        val priceMin: Double? = 0.0, // 租金下限
        val rentGiveMinute: Int? = 0, // 赠送分钟数
        val rentMoneyAdviseList: List<String>? = arrayListOf(), // 建议租金列表
        val rentTimeMin: Int? = 0, // 最小供租时间
        val resourceCopySwitch: Int? = 0, // 资源复制开关
        val serviceChargeRatio: Double? = 0.0, // 收取服务费比例
        val checkSaleNotice: String? = "",
        val checkSaleServiceChargeRatio: Double? = 0.0,
        val checkSaleTime: Int,
        val officialCustomerService: String? = "", // 客服
        val saleServiceChargeRatio: Double? = 0.0 // 卖号手续费比例
)
