package com.quamedex.moduleindonesiapay.vo

/**
 * 充值支付方式
 */
data class RechargePayWayVO(
    val name: String?,//支付方式名称
    val code: String?,//支付渠道code
    val currency: String?,//支付类型
    val payment_method: Map<String, PaymentMethodVO>?,//支付子渠道
    val payment_info: PaymentInfoVO?,//额外信息
    val min_amount: Int,//最小支付金额
    val max_amount: Int,//最大支付金额
    val def_points: List<RechargeMoneyItemVO>?,//推荐点卡面值
    var select : Boolean =false ,//是否选中
    var subPayCode : String = ""//子渠道
)
