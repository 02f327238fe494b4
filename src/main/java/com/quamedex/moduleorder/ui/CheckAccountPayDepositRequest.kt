/*
 * Runs the account-seat check before a deposit payment and sends the response one of three ways.
 * On success it posts the order id to depositLiveData and caches the game id, goods id and start
 * time under sandboxVerifyGame. Errcode 130014 opens recharge for the deposit amount. Any other
 * failure shows a toast.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import org.json.JSONObject

suspend fun checkAccountPayDepositRequest(
    goodsDetail: GoodsDetailBean,
    submitOrderVM: SubmitOrderVM,
    depositMoney: Double
) {
    val params = RequestParams.create(
        mapOf(
            "accountSeatId" to goodsDetail.accountSeatId,
            "deviceCode" to AppComponent.deviceInfo.deviceCode(),
            "appVersion" to 329,
        )
    )
        OrderApiService.service.saveOrderAccountCheck(params).also {
            // A missing data payload gives an empty order id, so observers can receive an empty
            // string even on success.
            val orderId = it.data?.orderId ?: ""
            if (it.isSuccessful) {
                submitOrderVM.depositLiveData.postValue(orderId)
                JSONObject().apply {
                    put("gameId", goodsDetail.gameId)
                    put("goodsId", goodsDetail.accountSeatId)
                    put("startTime", System.currentTimeMillis())
                }.also { value ->
                    appCache.put("sandboxVerifyGame", value.toString())
                }
            } else if (it.errcode == 130014) {
                submitOrderVM.openRechargeMethod(depositMoney)
            } else {
                // Falls back to the generic order-failed text when the server message is empty, so
                // this branch always shows a toast.
                if (TextUtils.isEmpty(it.message)) {
                    showToast(R.string.str_order_fail)
                } else {
                    showNonEmptyToast(it.message)
                }
                if (it.errcode == 130004) {
                    showToast(R.string.str_order_fail)
                }
            }
        }
}
