/*
 * Fetches the current user's info without parameters, posts it to userInfoLiveData and caches
 * usableMoney under user_money. A failed response changes nothing.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleorder.api.OrderApiService

/**
 * 加载 用户信息
 */
suspend fun SubmitOrderVM.loadUserInfo() {
    val response = OrderApiService.service.getUserInfoByUserId(RequestParams())
    if (response.isSuccessful) {
        userInfoLiveData.postValue(response.data)
        userCache.put("user_money", response.data?.usableMoney!!)
    }
}
