/*
 * Requests coupon position information for an account seat and posts non-null data to
 * couponPositionLiveData; on failure only the server message is toasted and the LiveData keeps its
 * previous value.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONObject

/**
 * 请求租赁页优惠券位置信息
 */
internal suspend fun RentDetailVM.requestCouponPositionList(accountSeatId: String) {
    val jsonParams = JSONObject()
    jsonParams.put("positionTypeId", accountSeatId)
    jsonParams.put("receivePosition", 0)

    val apiResponse = RentApiService.getInstance().getCouponPositionList(
        RequestParams.create(jsonParams.toString())
    )
    if (apiResponse.isSuccessful) {
        apiResponse.data?.let {
            couponPositionLiveData.postValue(it)
        }
    } else {
        apiResponse.message.showNonEmptyToast()
    }
}
