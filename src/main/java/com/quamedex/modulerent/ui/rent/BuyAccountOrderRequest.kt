/*
 * Submits a sale order for one account seat as a JSON body. The body holds the seat id and the
 * device's country id. If the call fails, the server's message is shown as a toast.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.modulerent.api.RentApiService
import org.json.JSONObject

internal suspend fun buyAccountOrderRequest(accountSeatId: String) {
    val jsonObject = JSONObject()
    jsonObject.put("accountSeatId", accountSeatId)
    jsonObject.put("countryId", AppComponent.deviceInfo.countryId)
    val response = RentApiService.getInstance().saveOrderSale(
        RequestParams.create(jsonObject.toString())
    )
    if (!response.isSuccessful) {
        showNonEmptyToast(response.message)
    }
}
