/*
 * Builds and submits a rent order for the regular purchase path, then maps the server reply onto
 * view-model state and analytics. Parameters are layered in order: base fields, then the optional
 * order source, the price-or-coupon choice, the KOL shop, and finally cached topic data. Each
 * later step overwrites flowNodeId and flowNodeType set by an earlier one. It reads and writes
 * appCache, including a one-time flag for the resource-copy switch. Response handling matches
 * submitOrderFlowRequest, except that an insufficient balance opens the recharge flow and success
 * tracking differs for KOL orders.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsNodeType
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.garronia.box.GameRegistry
import router.UserRouterFacade

suspend fun submitOrderRequest(
    hid: String,
    rentTime: String,
    repurchaseStatus: Int,
    portfolioPrice: Double,
    portfolioPriceStatus: Int,
    orderSource: String?,
    portfolioPriceActivityId: Long,
    portfolioPriceText: String?,
    couponUserReceiveId: String?,
    isFromKol: Boolean,
    kolInfoId: String,
    gameId: String,
    vm: SubmitOrderVM,
    orderAmount: Double
) {
    val params = mutableMapOf<String, Any?>(
        "accountSeatId" to hid,
        "hours" to rentTime,
        "deviceCode" to AppComponent.deviceInfo.deviceCode(),
        "repurchaseStatus" to repurchaseStatus,
        "portfolioPrice" to portfolioPrice,
        "portfolioPriceStatus" to portfolioPriceStatus
    )
    orderSource?.let {
        params["flowNodeType"] = it
    }
    // portfolioPrice and its status are always sent. The activity id and text are added only when
    // the status is 1; otherwise the coupon id is sent instead, possibly as null.
    if (portfolioPriceStatus == 1) {//选择组合价
        params["portfolioPriceActivityId"] = portfolioPriceActivityId
        params["portfolioPriceText"] = portfolioPriceText
    } else {
        params["couponUserReceiveId"] = couponUserReceiveId
    }
    // Overrides any flowNodeType taken from orderSource.
    if (isFromKol) {
        params["flowNodeId"] = kolInfoId
        params["flowNodeType"] = "kolShop"
    }
    val type = appCache.int("topic_type")//专区类型
    val topicId = appCache.string("topic_id")
    // Topic data wins over KOL. Type 0 needs a positive numeric id: for example, "15" gives
    // flowNodeId "15" and attributeDataTopic. Type 1 below applies even when topicId is empty.
    if (type == 0 && topicId.isNotEmpty() && topicId.toLong() > 0) {
        params["flowNodeId"] = topicId
        params["flowNodeType"] = "attributeDataTopic"//属性数据专区
    }
    if (type == 1) {
        params["flowNodeId"] = topicId
        params["flowNodeType"] = "accountTopic"//账号专区
    }

    val hasQualification =
        appCache.boolean("hasQualificationGetOrderGiftTime", false) //下单赠送资格
    val mlbbCopySwitch = appCache.int("mlbbCopyGameResState")
    // The copy switch is requested once. The flag is stored before the request is sent, so later
    // orders skip this step whatever this request's result. A cached state of 2 also turns it off.
    if (GameRegistry.isSupportedGame(gameId) && hasQualification.not() && mlbbCopySwitch != 2) {
        params["resourceCopySwitch"] = 1
        appCache.put("hasQualificationGetOrderGiftTime", true)
    }
    val response = OrderApiService.service
        .rentOrder(RequestParams.create(params))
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
        val limitStatus = response.data?.limitStatus ?: 0
        // A non-zero limit posts the data and returns before any success side effect runs.
        if (limitStatus != 0) {//达到上限
            vm.orderResultLiveData.postValue(response.data)
            return
        }

        vm.reportOrderSuccess(orderId, gameId)
        UserRouterFacade.getService()?.logoutUser()
        vm.submitLiveData.postValue(orderId)
        // Picks the shop event by whether kolInfoId is non-empty, not by isFromKol.
        if (kolInfoId.isNotEmpty()) {
            EventTracking.eventShopOrderSuccess(hid)
        } else {
            EventTracking.eventOrderSuccess(orderAmount, orderId)
        }
        vm.checkFirstRegistrationAndOrder(
            orderAmount,
            orderId
        )
        EventTracking.checkOrderForEvent(orderId)
        EventTracking.huoJiaLiuLiangAnalyse(GoodsNodeType.successCreateOrder, hid, orderId, -1)
        vm.reportGoodsToOrder(hid, EventCodeEnum.ACCOUNT_SEAT_CONVERSION_SUCCESS_ORDER)
    } else {
        if (response.errcode == 130014) {//余额不足
            vm.openRechargeMethod(orderAmount)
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
