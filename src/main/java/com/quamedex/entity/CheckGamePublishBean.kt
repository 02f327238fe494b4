package com.quamedex.entity

/**
 * 是否有此游戏对应的资质
 *
 */
data class CheckGamePublishBean(
    val allGameNotAllowPublish: Boolean? = false,//true，表示所有游戏都不能上架
    val allGameNotAllowPublishTip: String? = "",//所有游戏都不能上架的提示语
    val gameConfigs: List<GameConfig>? = ArrayList(),//每个游戏对应的信息
    val publishTip: String? = "",//按钮点击提示
    val publishSaleStatus: Int? = -1,//出售状态
    val publishRentStatus: Int? = -1//出租状态
)
