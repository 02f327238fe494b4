/*
 * Submits the user's authentication details as a JSON body, with the cached user token as a
 * parameter. The result goes to authDetailLive: an empty string on success, or the response
 * message on failure.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.AppComponent
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.api.UserApiService2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.doAuthenticationRequest(
    userName: String,
    userPhone: String,
    countryName: String,
    userZalo: String,
    userEmail: String?
) {
    val paramMap = mapOf("token" to userCache.string("user_token"))
    val json = JSONObject().apply {
        put("countryId", AppComponent.deviceInfo.countryId)
        put("userName", userName)
        put("userPhone", userPhone)
        // Country names containing Indonesia or Thailand send the userZalo argument under the
        // userWhatsApp key; every other country sends it as userZalo.
        if (countryName.contains("Indonesia") || countryName.contains("Thailand")) {
            put("userWhatsApp", userZalo)
        } else {
            put("userZalo", userZalo)
        }
        // A null userEmail passed to JSONObject.put removes the key, so the field is left out of
        // the body.
        put("userEmail", userEmail)
    }
    val requestBody = json.toString()
        .toRequestBody("application/json".toMediaType())
    val response = UserApiService2.service.saveUserAuth(paramMap, requestBody)
    if (response.isSuccessful) {
        userCache.put("user_authentication_status", 1)
        authDetailLive.postValue("")
    } else {
        authDetailLive.postValue(response.message)
    }
}
