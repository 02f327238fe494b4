/*
 * Submits a buy-account order, then reports the outcome to analytics and routes the result. The
 * save call captures the new order id. Success logs the checkout, calls logoutUser on the user
 * service and posts the id to submitLiveData. Failure either opens recharge or shows a toast and
 * posts a report flag for the game.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService

import router.UserRouterFacade

suspend fun SubmitOrderVM.submitOrderBuyAccount(hid: String, orderAmount: Double, kolInfoId: String, gameId: String) {
    val request = mutableMapOf("accountSeatId" to hid,
                       "paidMoney" to orderAmount,
                       "deviceCode" to AppComponent.deviceInfo.deviceCode())
    //获取已生成的订单号
    var orderSaleId = ""
    val response = OrderApiService.service
        .saveSaleOrder(RequestParams.create(request))
        .apply {
            // Falls back to an empty id when data or its orderSaleId is null, so success events
            // can carry an empty orderId.
            orderSaleId = data?.orderSaleId ?: ""
        }
    if (response.isSuccessful) {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(jjEventCategory, mapOf("status" to "成功", "hid" to hid, "orderId" to orderSaleId))
        JJEventAnalytics.EventLabel.EL_SUBMIT_ORDER_SUCCESS.clickAnalytics(jjEventCategory, mapOf("orderId" to orderSaleId, "orderMoney" to orderAmount.toString()))
    } else {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(jjEventCategory, mapOf("status" to "失败", "hid" to hid))
    }
    if (response.isSuccessful) {
        EventTracking.eventCheckout(orderAmount, hid, orderSaleId)
        UserRouterFacade.getService()?.logoutUser()
        submitLiveData.postValue(orderSaleId)
        // A non-empty kolInfoId picks the shop-order event keyed by hid; otherwise the general
        // order event with amount and id is sent.
        if (kolInfoId.isNotEmpty()) {
            EventTracking.eventShopOrderSuccess(hid)//达人接单订单完成
        } else {
            EventTracking.eventOrderSuccess(orderAmount, orderSaleId)
        }
    } else {
        // Error 130014 opens recharge with the order amount instead of showing a toast or posting
        // a report.
        if (response.errcode == 130014) {
            openRechargeMethod(orderAmount)
        } else {
            if (TextUtils.isEmpty(response.message)) {
                showToast(R.string.str_order_fail)
            } else {
                showNonEmptyToast(response.message)
            }
            // postReportList gets "1" only for error 130004 and "0" for every other non-recharge
            // failure.
            if (response.errcode == 130004) {
                postReportList("1", gameId)
            } else {
                postReportList("0", gameId)
            }
        }
    }
}
