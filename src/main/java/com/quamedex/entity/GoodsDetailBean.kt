package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsDetailBean(
    // 账号标签
    val accountLabel: String?,
    // 账号描述
    val accountMemo: String,
    // 账号头衔
    val accountRank: String? = "",
    // 账号角色
    val accountRoleName: String,
    // 账号ID
    val accountSeatId: String,
    // 账号状态
    val accountSeatStatus: Int,
    // 账号头衔
    val accountTitle: String?,
    // 豪华稀有度
    val attributeDataBraveNum: Int,
    // 普通稀有度
    val attributeDataCommonNum: Int,
    // 史诗稀有度
    val attributeDataEpicNum: Int,
    // 传说稀有度
    val attributeDataLegendaryNum: Int,
    // 稀有稀有度
    val attributeDataRareNum: Int,
    // 优秀稀有度
    val attributeDataSeniorNum: Int,
    // 轮播图
    val bannerImgUrls: List<String>?,
    // 是否收藏该商品
    var collectStatus: Int,
    // 封面图片
    val coverImgUrls: List<String>?,
    // 信用积分
    val creditPoint: Int,
    // 保证金
    val depositMoney: Double,
    // 游戏分区名称
    val firstGameZoneName: String,
    // 游戏四项属性
    val gameAttributeList: List<GameAttribute>?,
    // 归属游戏Id
    val gameId: String,
    // 游戏名称
    val gameName: String,
    // 商品状态
    val gameStatus: Int,
    // 视频陈列
    var videoUrls: MutableList<VideoUrls> = mutableListOf(),
    // 发号时间 1已发放 2未发放
    val issuePlace: Int,
    // 推荐英雄/游戏
    val recommend: RecommendGame?,
    // 当前价格
    val rentMoney: Double,
    // 租赁订单开始日期
    val rentOrderBeginTime: String,
    // 租赁订单结束日期
    val rentOrderEndTime: String,
    // 剩余可租赁时长
    val rentRemainTime: Long,
    // 最大租赁时长
    val rentTimeMax: Int,
    // 最小租赁时长
    val rentTimeMin: Int,
    // 游戏分区名称
    val secondGameZoneName: String,
    // 商品总价值
    val totalWorth: Double,
    // 账号金额
    val accountMoney: Double,
    // 游戏图标
    val logoUrl: String,
    // 安全认证
    val loginType: Int,
    // 是否开启视频试用
    val videoFreeTrialStatus: Int,
    val dailyNumMax: Int, // 产出英雄数量上限
    val gainNum: Int, // 一次性赠送英雄数量
    val marketingActivityType: Int, // 商品折扣标签 0无1有
    val repurchaseStatus: Int, // 重复租赁状态 1是2否
    val tradeType: Int,
    // 下单前防撞号 1是2否
    val checkFlag: Int,
    // 限价营销
    val portfolioPrice: List<PortfolioPrice>?,
    // 是否直播重要账号 1是2否
    val categoryType: Int,
    // 交易流程
    val tradeProcess: TradeProcess,
    // 平台介绍
    val platformIntroduction: RentGuarantee,
    // 直降营销营销信息
    val portfolioPriceMaxOff: String? = "",
    val portfolioPriceActivityId: Long? = 0L,
    // 租赁订单是否存在异常订单（补偿中、赔偿中、申诉中、申诉未处理、售后中、已赔付）：1：是；2：否
    val userCheckOtherOrder: Int,
    //账号复制提示开关 null关 1开
    val resourceCopySwitch:Int?,
    //设置免费时长（单位：分钟），null未设置
    val rentGiveMinute:Int?,
    //挂售到店铺，账号是否托管租赁信息
    val accountTrusteeship: AccountTrusteeshipInfo? = null,
) : Parcelable {
}
