/*
 * Sends the chosen coupon ids to the rent API as a receive request, then posts the returned data
 * to receiveCouponLiveData or toasts the server message.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONArray
import org.json.JSONObject

suspend fun RentDetailVM.receiveCoupon(couponIds: List<String>) {
    val json = JSONObject()
    val jsonArr = JSONArray()
    couponIds.forEach {
        jsonArr.put(it)
    }
    // An empty list still sends an empty couponIds array.
    json.put("couponIds", jsonArr)
    val params = RequestParams.create(json.toString())
    val response = RentApiService.getInstance().saveCouponUserReceive(params)
    if (response.isSuccessful && response.data != null) {
        this.receiveCouponLiveData.postValue(response.data!!)
    } else {
        response.message?.showNonEmptyToast()
    }
}
