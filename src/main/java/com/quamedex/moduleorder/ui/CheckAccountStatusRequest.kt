/*
 * Fetches the order-account check detail for a seat in the device's country, then posts the data
 * to accountStatusLiveData on success or shows the server message as a toast on failure.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService
import org.json.JSONObject

suspend fun checkAccountStatusRequest(
    accountSeatId: String,
    submitOrderVM: SubmitOrderVM
) {
    val requestParams = JSONObject().apply {
        put("accountSeatId", accountSeatId)
        put("countryId", AppComponent.deviceInfo.countryId)
    }
    OrderApiService.service.getOrderAccountCheckDetail(
        RequestParams.create(requestParams.toString())
    ).also {
        if (it.isSuccessful) {
            // postValue allows this to be called off the main thread.
            submitOrderVM.accountStatusLiveData.postValue(it.data)
        } else {
            showNonEmptyToast(it.message)
        }
    }
}
