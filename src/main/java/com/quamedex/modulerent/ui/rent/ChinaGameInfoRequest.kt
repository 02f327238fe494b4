/*
 * Fetches extended game info for one game id and posts any non-null result to
 * chinaGameInfoLiveData; a failed response is dropped without a toast or any state change.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.AppComponent
import com.quamedex.modulerent.api.RentApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun RentDetailVM.requestChinaGameInfo(gameId: String) {
    // Unlike the RequestParams-based calls, this one passes the cached user token and API language
    // as explicit headers and sends a hand-built JSON body.
    val headers = mapOf(
        "token" to userCache.string("user_token"),
        "i-languageId" to AppComponent.deviceInfo.paramApiLang
    )
    val jsonParams = JSONObject()
    jsonParams.put("gameId", gameId)

    val apiResponse = RentApiService.getInstance().getGameExtend(
        headers,
        jsonParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
    )
    if (apiResponse.isSuccessful) {
        apiResponse.data?.let {
            chinaGameInfoLiveData.postValue(it)
        }
    }
}
