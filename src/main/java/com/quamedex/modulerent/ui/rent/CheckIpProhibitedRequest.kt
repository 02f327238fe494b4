/*
 * Asks the server whether the device's IP is banned and posts a status code to
 * ipProhibitedLiveData. It sends the cached user token as a header and the country id as JSON. A
 * banStatus of 1 posts 1. Any other status, and any unsuccessful or empty response, posts 2 for
 * type 2021 and 3 otherwise.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.modulerent.api.RentApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun RentDetailVM.checkIpProhibitedRequest(startGameType: Int) {
    val headerMap = mutableMapOf("token" to userCache.string("user_token"))
    val jsonObject = JSONObject()
    jsonObject.put("countryId", AppComponent.deviceInfo.countryId)
    val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
    val response = RentApiService.getInstance().checkBanIp(headerMap, requestBody)
    // 1: IP banned; otherwise 2 or 3 depending on the start type
    if (response.isSuccessful && response.data != null) {
        val jsonObject = JSONObject(response.data.toString())
        // optInt returns 0 when banStatus is missing, so a missing field counts as not banned.
        if (jsonObject.optInt("banStatus") == 1) {
            ipProhibitedLiveData.postValue(1)
        } else {
            if (startGameType == 2021) {
                ipProhibitedLiveData.postValue(2)
            } else {
                ipProhibitedLiveData.postValue(3)
            }
        }
    } else {
        if (startGameType == 2021) {
            ipProhibitedLiveData.postValue(2)
        } else {
            ipProhibitedLiveData.postValue(3)
        }
    }
}
