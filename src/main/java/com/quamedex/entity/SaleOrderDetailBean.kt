/*
 * Holds one sale order's details as an immutable value that can be put in a Bundle or Intent. It
 * combines order money and status, the game account and its login, times stored as Long values,
 * and the complaint (work order) raised on the order.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the parcel writing and reading from every constructor property,
 * in declaration order. Adding or reordering fields needs no hand-written code. complainImgUrl is
 * the only nullable field, so every other value must be non-null when the object is built.
 */
@Parcelize
data class SaleOrderDetailBean(
    val accountSeatId: String,//账号id
    val accountTitle: String,//账号名称
    val beginTime: Long,//开始时间
    val complainCode: String,//工单单号
    val complainContent: String,//工单描述内容
    val complainCreateTime: Long,//工单创建时间
    val complainImgUrl: String?,//工单图片
    val complainMemo: String,//管理员处理意见
    val complainOrderId: String,//工单id
    val complainRefundMemo: String,//工单管理员退款意见
    val complainResultMemo: String,//工单结果描述
    val complainStatus: Int,//工单状态
    val complainType: Int,//工单类别
    val createTime: Long,//创建时间
    val dealContent: String,//死号、下架登录密码
    val dealMemo: String,//处理结果描述
    val dealTime: Long,//申请的死号、下架操作的完成时间
    val dealType: Int,//申请的自动处理
    val discountMoney: Double,//优惠
    val depositStatus: Int,//保证金
    val endTime: Long,//结束时间
    val firstGameZoneName: String,//一级区服
    val gameId: String,
    val gameName: String,
    val hours: Int,
    val refundRentMoney: Double,
    val appointmentTime: Long,
    val buyerUserId: Int,
    val loginType: Int,
    val logoUrl: String,
    val orderSaleId: String,
    val orderSaleMoney: Double,
    val orderSaleStatus: Int,
    val paidMoney: Double,
    val refundSaleMoney: Double,
    val secondGameZoneName: String,
    val account: String,
    val password: String,
    val sellerUserId: Int,
    val userIp: String,
    val autoDealType: Int,
    val categoryType: Int,
    val complainLimitStatus: Int,
    val officialCustomerService: String,//官方客服电话
    val appointmentPhone: String,//预约员电话
    val appointmentContactInformation: String,//预约员联系方式
    val finishTime: Long
) : Parcelable
