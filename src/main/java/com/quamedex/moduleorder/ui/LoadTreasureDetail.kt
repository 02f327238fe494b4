/*
 * Loads the treasure rent detail for treasureId and posts it to treasureDetailLiveData, or shows
 * the server message on failure.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * 加载藏宝阁详情
 */
suspend fun SubmitOrderVM.loadTreasureDetail(treasureId: String) {

    val map = mutableMapOf<String, Any>()
    map["treasureId"] = treasureId

    val response = OrderApiService.service.getTreasureRentDetail(RequestParams(map))
    if (response.isSuccessful) {
        treasureDetailLiveData.postValue(response.data)
    } else {
        showNonEmptyToast(response.message)
        // Posting null after the toast means observers still get a value when the request fails.
        treasureDetailLiveData.postValue(null)
    }
}
