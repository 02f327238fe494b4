/*
 * Sends the seat id and coupon id to the leave-confirm-order endpoint and ignores the response, so
 * a failed call shows no message to the user.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * 离开确认订单
 */
suspend fun leaveConfirmOrder(accountSeatId: String, couponId: String) {
    val map = mutableMapOf<String, Any>()
    map["accountSeatId"] = accountSeatId
    map["couponId"] = couponId
    OrderApiService.service.leaveConfirmOrder(RequestParams(map))
}
