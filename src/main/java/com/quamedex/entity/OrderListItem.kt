package com.quamedex.entity

//游戏名称、订单ID、价格（押金+支付金额+时长+总价）、时间成长、订单状态，选区
data class OrderListItem(
        val accountSeatId: String,
        val accountTitle: String,
        val createTime: Long,
        val depositMoney: Int,
        val depositStatus: Int,
        val firstGameZoneName: String,
        val gameId: String,
        val gameName: String,
        val hours: Int,
        val logoUrl: String,
        val orderId: String,
        val orderMoney: Int,
        val orderStatus: Int,
        val orderSaleStatus: Int,
        val orderSaleId:Long,
        val paidMoney:Long,
        val price: Int,
        val secondGameZoneName: String,
        val complainLimitStatus:Int,
        val submitStatus:Int? = 1,
        var hasContactInfo:Boolean = false
)
