package com.quamedex.entity

/**
 * 推荐租用
 * accountSeatId	string	账号ID
 * attributeDataName	string	账号描述
 * imgUrl	string	背景图片
 * rentMoney	double	出租价格
 * rentTimeMin	int	推荐时长(分钟)
 */
data class Recommend(
    val accountSeatId: String,
    val attributeDataName: String,
    val imgUrl: String,
    val rentMoney: Double,
    val rentTimeMin: Int
)
