/*
 * Loads the rent detail for rentId, sent as accountSeatId, and posts it to rentDetailLiveData. On
 * failure it only shows the server message, so observers keep the old value.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * 加载出租详情
 */
suspend fun SubmitOrderVM.loadRentDetail(rentId: String) {
    val map = mutableMapOf<String, Any>()
    map["accountSeatId"] = rentId
    val response = OrderApiService.service.getSeatRentDetail(RequestParams(map))
    if (response.isSuccessful) {
        rentDetailLiveData.postValue(response.data)
    } else {
        showNonEmptyToast(response.message)
    }
}
