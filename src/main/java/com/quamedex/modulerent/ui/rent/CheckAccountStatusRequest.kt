package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONObject

private suspend fun RentDetailVM.requestCheckAccountStatus(accountSeatId: String) {
    val jsonParams = JSONObject()
    jsonParams.put("accountSeatId", accountSeatId)
    jsonParams.put("countryId", AppComponent.deviceInfo().getCountryId())
    val apiResponse = RentApiService.create().getOrderAccountCheckDetail(
        RequestParams.create(jsonParams.toString())
    )
    // Null data on success posts nothing; a failure only shows the server message and leaves
    // checkAccountMutableLiveData unchanged.
    if (apiResponse.isSuccessful) {
        apiResponse.data?.let {
            checkAccountMutableLiveData.postValue(it)
        }
    } else {
        apiResponse.message.showNonEmptyToast()
    }
}
