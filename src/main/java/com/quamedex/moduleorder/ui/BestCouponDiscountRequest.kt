/*
 * Asks the server for the best discount coupon for a seat and rent amount, then posts the result
 * to bestCouponLiveData on success or shows the server message as a toast otherwise.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService
import org.json.JSONObject

suspend fun bestCouponDiscountRequest(
    accountSeatId: String,
    kolInfoId: String,
    rentMoney: Double,
    submitOrderVM: SubmitOrderVM
) {
    val requestParams = JSONObject().apply {
        put("accountSeatId", accountSeatId)
        put("countryId", AppComponent.deviceInfo.countryId)
        // kolInfoId and receivePosition are sent only when kolInfoId is non-empty, so an empty id
        // leaves out both keys.
        kolInfoId.takeIf { it.isNotEmpty() }?.let {
            put("kolInfoId", kolInfoId)
            put("receivePosition", 2)
        }
        put("rentMoney", rentMoney)
    }
    OrderApiService.service.getBestDiscountCoupon(
        RequestParams.create(requestParams.toString())
    ).also {
        if (it.isSuccessful) {
            submitOrderVM.bestCouponLiveData.postValue(it.data)
        } else {
            showNonEmptyToast(it.message)
        }
    }
}
