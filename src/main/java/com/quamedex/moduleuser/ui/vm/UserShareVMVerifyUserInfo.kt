/*
 * Verifies a user's name and ID number with the bank-audit check and posts true or false to
 * verifyResultLive, caching the returned record on success.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

suspend fun UserShareVM.verifyUserInfoSafe(userName: String?, idNumKey: String, idNum: String?) {
    // idNumKey names the request key that carries idNum.
    val map = mapOf("userName" to userName, idNumKey to idNum)
    val apiService = UserApiService2.sJavaService
    val result = apiService.checkUserBankAuditInfo(
        RequestParams.create(map)
    )

    if (result.isSuccessful) {
        // A success with null data caches nothing but still posts true.
        result.data?.apply {
            userCache.put("auth_bean", GsonUtils.toJson(this))
            userCache.put("user_real_name", this.userName)
            userCache.put("user_card_id", this.userCardNumber)
        }
        verifyResultLive.postValue(true)

    } else {
        result.message?.showNonEmptyToast()
        verifyResultLive.postValue(false)
    }
}
