package com.quamedex.moduleuser.vo

/**
 * Description: 提现详情bean
 */
data class DepositDetailBean(
    //提现备注
    val auditMemo: String?,
    //提现状态（0-待审核,1-审核通过,2-付款中,3-提现成功,4-提现异常）
    val auditStatus: Int,
    //审核时间
    val auditTime: String,
    //银行名字
    val bankName: String,
    //提现申请时间
    val createTime: String,
    //提现实际金额
    val payMoney: Long,
    //提现手续费
    val serviceChargeMoney: Long,
    //提现手续费率
    val serviceChargeRatio: Long,
    //用户账号
    val userBankNumber: String,
    //用户提现单ID
    val userWithdrawId: Int,
    //提现总金额
    val withdrawMoney: Long,
    //银行缩写
    val bankAbbreviation: String,
    //印尼账户名
    val danaId: String

)
