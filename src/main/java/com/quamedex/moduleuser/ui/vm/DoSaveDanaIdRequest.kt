/*
 * Saves a Dana ID with its card details through the same bank audit endpoint as bank accounts,
 * with the cached token as a parameter. On success it stores authentication status 1 and posts an
 * empty string to authDetailLive. On failure it posts the server message and shows it as a toast.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun UserShareVM.doSaveDanaIdRequest(
    saveBankAccountBean: SaveBankAccountBean,
    bankAccountType: Int
) {
    val paramMap = mapOf("token" to userCache.string("user_token"))
    val json = JSONObject().apply {
        put("userName", saveBankAccountBean.userName)
        put("bankUserName", saveBankAccountBean.bankUserName)
        // danaId is sent in place of the bankId and bank number fields.
        put("danaId", saveBankAccountBean.danaId)
        put("cardNumberImageUrl", saveBankAccountBean.cardNumberImageUrl)
        put("userCardNumber", saveBankAccountBean.userCardNumber)
        // For bankAccountType 3, the phone, WhatsApp and non-null email fields are added; here
        // WhatsApp is sent where the bank account request sends Zalo.
        if (bankAccountType == 3) {
            put("userPhone", saveBankAccountBean.userPhone)
            put("userWhatsApp", saveBankAccountBean.userWhatsApp)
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
        authDetailLive.postValue("")
    } else {
        authDetailLive.postValue(response.message)
        showNonEmptyToast(response.message)
    }
}
