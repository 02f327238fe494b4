/*
 * Asks the server for the authentication record of userIdParam, sending the cached user token as a
 * header and a JSON body that also carries the device's country id. The outcome is stored in the
 * user cache as a 1 or 0 flag, and the record is posted to orderDetailLive only when the flag is
 * 1.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.moduleuser.api.UserApiService2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class GetAuthenticateDetailCoroutine(private val userIdParam:String,private  val vm: UserShareVM) {
    suspend  operator fun invoke() {
        val headMap = mapOf("token" to userCache.string("user_token"))
        val jsonObject = JSONObject()
        jsonObject.put("userIdParam",userIdParam)
        jsonObject.put("countryId", AppComponent.deviceInfo.countryId)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val response = UserApiService2.service.getUserAuthByUserId(headers = headMap, map = requestBody)
        // A successful response with null data counts as unauthenticated and stores 0, just like a
        // failed call.
        if (response.isSuccessful && response.data != null) {
            userCache.put("user_authentication_status", 1)
            vm.orderDetailLive.postValue(response.data)
        } else {
            userCache.put("user_authentication_status", 0)
        }
    }
}
