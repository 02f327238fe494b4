/*
 * Submits bank account details from a SaveBankAccountBean as a JSON body to the bank audit
 * endpoint, with the cached user token as a parameter. On success it stores authentication status
 * 1 and posts an empty string to authDetailLive. On failure it posts the server message to
 * authDetailLive and also shows that message as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.doSaveBankAccountRequest(
    saveBankAccountBean: SaveBankAccountBean,
    bankAccountType: Int
) {
    val paramMap = mapOf("token" to userCache.string("user_token"))
    val json = JSONObject().apply {
        put("userName", saveBankAccountBean.userName)
        put("bankId", saveBankAccountBean.bankId)
        put("bankNumberImageUrl", saveBankAccountBean.bankNumberImageUrl)
        put("bankUserName", saveBankAccountBean.bankUserName)
        put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        put("userBankNumber", saveBankAccountBean.userBankNumber)
        put("userCardNumber", saveBankAccountBean.userCardNumber)
        // Only bankAccountType 3 adds the phone and Zalo contact fields; userEmail is added only
        // when it is non-null.
        if (bankAccountType == 3) {
            put("userPhone", saveBankAccountBean.userPhone)
            put("userZalo", saveBankAccountBean.userZalo)
            if (saveBankAccountBean.userEmail != null) {
                put("userEmail", saveBankAccountBean.userEmail)
            }
        }
    }
    val requestBody = json.toString()
        .toRequestBody("application/json".toMediaType())
    val response = UserApiService2.service.saveUserBankAuditHeaders(paramMap, requestBody)
    if (response.isSuccessful) {
        userCache.put("user_authentication_status", 1)
        // An empty string tells observers the save succeeded, while the failure branch posts the
        // message instead.
        authDetailLive.postValue("")
    } else {
        authDetailLive.postValue(response.message)
        showNonEmptyToast(response.message)
    }
}
