/*
 * Submits a rent order for an account seat under a flow node and turns the server reply into
 * view-model state and tracking. The parameter map is built first and sent through
 * OrderApiService.rentOrder. The response is then handled in two passes: the first logs the submit
 * click as success or failure, and the second dispatches the outcome. Success ends in
 * orderResultLiveData when a limit is hit, or otherwise in submitLiveData plus a chain of
 * reporting calls. Failure ends in orderLackBalanceLiveData, postReportList with "1", or a toast.
 * It suspends, so callers must run it inside a coroutine.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsNodeType
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.quamedex.moduleorder.vo.OrderLackBalance
import router.UserRouterFacade

suspend fun submitOrderFlowRequest(
    hid: String,
    rentTime: String,
    flowNodeId: Int,
    vm: SubmitOrderVM,
    orderAmount: Double,
    gameId: String
) {
    val params = mutableMapOf<String, Any?>(
        "accountSeatId" to hid,
        "hours" to rentTime,
        "deviceCode" to AppComponent.deviceInfo.deviceCode(),
        "flowNodeId" to flowNodeId,
    )
    // Only ids 2 and 3 add a flowNodeType; any other id, e.g. 5, is sent with flowNodeId alone.
    when (flowNodeId) {
        //2 0元秒领流程id 3 新用户一折秒领流程id
        2 -> {
            params["flowNodeType"] = "activityNewUserZero"//0元秒领
        }

        3 -> {
            params["flowNodeType"] = "activityNewUserDiscount"//一折秒领
        }
    }
    val response = OrderApiService.service
        .rentOrder(RequestParams.create(params))
    // Falls back to an empty string when the response has no data, so the analytics and success
    // calls below still get a non-null id.
    val orderId = response.data?.orderId ?: ""
    if (response.isSuccessful) {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(vm.jjEventCategory,
            mapOf(
                "status" to "成功",
                "hid" to hid,
                "orderId" to orderId,
            )
        )

        JJEventAnalytics.EventLabel.EL_SUBMIT_ORDER_SUCCESS.clickAnalytics(vm.jjEventCategory,
            mapOf(
                "orderId" to orderId,
                "orderMoney" to orderAmount.toString()
            )
        )
    } else {
        JJEventAnalytics.EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(vm.jjEventCategory,
            mapOf(
                "status" to "失败",
                "hid" to hid,
            )
        )
    }
    if (response.isSuccessful) {
        // A missing limitStatus counts as 0. Any other value posts the whole data and stops here,
        // skipping all success reporting even though the click was already logged as successful.
        val limitStatus = response.data?.limitStatus ?: 0
        if (limitStatus != 0) {//达到上限
            vm.orderResultLiveData.postValue(response.data)
            return
        }

        vm.reportOrderSuccess(orderId, gameId)
        UserRouterFacade.getService()?.logoutUser()
        vm.submitLiveData.postValue(orderId)
        EventTracking.eventOrderSuccess(orderAmount, orderId)
        vm.checkFirstRegistrationAndOrder(orderAmount, orderId)
        EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.successCreateOrder, hid, orderId, -1)
        vm.reportGoodsToOrder(hid, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_SUCCESS_ORDER)
    } else {
        // Errors other than the two known codes show the server message, or the generic failure
        // string when that message is empty.
        if (response.errcode == 130014) {//余额不足
            vm.orderLackBalanceLiveData.postValue(OrderLackBalance(orderAmount, userCache.double("user_money"), 1000.0))
        } else if (response.errcode == 130004) {
            vm.postReportList("1", gameId)
        } else {
            if (TextUtils.isEmpty(response.message)) {
                showToast(R.string.str_order_fail)
            } else {
                showNonEmptyToast(response.message)
            }
        }
    }
}
