/*
 * Sends the account seat id and the device's country id to the order account check endpoint and,
 * on success, posts the returned status into RentDetailVM's accountStatusLiveData for observers.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONObject

internal suspend fun RentDetailVM.requestCheckAccountStatus(accountSeatId: String) {
    // The body is built as a JSON string and wrapped by RequestParams.create rather than sent as a
    // raw request body.
    val jsonParams = JSONObject()
    jsonParams.put("accountSeatId", accountSeatId)
    jsonParams.put("countryId", AppComponent.deviceInfo.countryId)
    val apiResponse = RentApiService.getInstance().getOrderAccountCheckDetail(
        RequestParams.create(jsonParams.toString())
    )
    // Null data on success posts nothing; a failure only shows the server message and leaves
    // accountStatusLiveData unchanged.
    if (apiResponse.isSuccessful) {
        apiResponse.data?.let {
            accountStatusLiveData.postValue(it)
        }
    } else {
        apiResponse.message.showNonEmptyToast()
    }
}
