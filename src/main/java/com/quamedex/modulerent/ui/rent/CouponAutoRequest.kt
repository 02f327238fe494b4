/*
 * Asks the server to receive a coupon automatically for the account seat and posts the returned
 * data to autoCouponLiveData.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONObject

/**
 * 领取优惠券
 */
internal suspend fun RentDetailVM.requestCouponAuto(accountSeatId: String) {
    val jsonParams = JSONObject()
    // The seat id is sent under positionTypeId, the same body shape requestCouponPositionList
    // uses.
    jsonParams.put("positionTypeId", accountSeatId)
    jsonParams.put("receivePosition", 0)

    val apiResponse = RentApiService.getInstance().autoSaveCouponUserReceive(
        RequestParams.create(jsonParams.toString())
    )
    // Only non-null data is posted; a failure shows the server message and leaves
    // autoCouponLiveData untouched.
    if (apiResponse.isSuccessful) {
        apiResponse.data?.let {
            autoCouponLiveData.postValue(it)
        }
    } else {
        apiResponse.message.showNonEmptyToast()
    }
}
