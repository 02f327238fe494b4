/*
 * Submits a treasure order of num items, following the buy-account flow but with its own endpoint
 * and success handling. Success posts the whole response data to treasureOrderLiveData, then sends
 * the order event and runs checkFirstRegistrationAndOrder. Failure opens recharge on error 130014,
 * or else shows the server message or a default toast, with no report posting.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService

import router.UserRouterFacade

suspend fun SubmitOrderVM.submitTreasureOrder(num: Int, payMoney: Double, treasureId: String) {
    val request = mutableMapOf("num" to num,
                       "paidMoney" to payMoney,
                       "treasureId" to treasureId)
    var orderSaleId = ""
    val response = OrderApiService.service
        .buyTreasureOrder(RequestParams.create(request))
        .apply {
            // Calling toString on a nullable value turns a missing data or id into the text
            // "null", unlike the empty fallback in the buy-account flow.
            orderSaleId = data?.treasureOrderId.toString()
        }
    if (response.isSuccessful) {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(jjEventCategory, mapOf("status" to "成功", "orderId" to orderSaleId))
        JJEventAnalytics.EventLabel.EL_SUBMIT_ORDER_SUCCESS.clickAnalytics(jjEventCategory, mapOf("orderId" to orderSaleId, "orderMoney" to payMoney.toString()))
    } else {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(jjEventCategory, mapOf("status" to "失败"))
    }
    if (response.isSuccessful) {
        UserRouterFacade.getService()?.logoutUser()
        treasureOrderLiveData.postValue(response.data)
        EventTracking.eventOrderSuccess(payMoney, orderSaleId)
        checkFirstRegistrationAndOrder(payMoney, orderSaleId)
    } else {
        // Same recharge error code as the buy-account flow, here passing payMoney.
        if (response.errcode == 130014) {
            openRechargeMethod(payMoney)
        } else {
            // An empty or null server message falls back to the string resource.
            if (TextUtils.isEmpty(response.message)) {
                showToast(R.string.str_order_fail)
            } else {
                showNonEmptyToast(response.message)
            }
        }
    }
}
