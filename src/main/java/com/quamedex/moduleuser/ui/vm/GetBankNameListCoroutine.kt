/*
 * Requests the bank list for the device's country, with the cached user token as a header and the
 * country id in a JSON body. It posts the returned bankInfoResponseParamList to billingInfoLive.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.api.UserApiService2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class GetBankNameListCoroutine(private val vm: UserShareVM) {
    suspend operator fun invoke() {
        val headMap = mapOf("token" to userCache.string("user_token"))
        val jsonObject = JSONObject()
        jsonObject.put("countryId", AppComponent.deviceInfo.countryId)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val response = UserApiService2.service.getBankInfoList(headers = headMap, map = requestBody)
        // The null check on data is what makes the !! below hold; a failed call or null data
        // instead toasts the response message if there is one.
        if (response.isSuccessful && response.data != null) {
            vm.billingInfoLive.postValue(response.data!!.bankInfoResponseParamList)
        }else{
            response.message?.showNonEmptyToast()
        }

    }
}
