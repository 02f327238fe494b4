/*
 * Fetches the current user's profile and stores it in the user cache, both as one JSON string and
 * as separate keys, then posts a refresh event. The background entry point starts the fetch only
 * when a non-empty token is cached. The suspend version can be awaited directly.
 */
package com.quamedex.moduleuser.util

import android.text.TextUtils
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope
import kotlin.math.floor

/**
 * @description 用户信息同步，缓存
 */
object SyncUserInfoUtils {

    /**
     * Does nothing when the bean is null, so any previously cached fields stay as they were.
     */
    private fun saveUserInfo(userInfoBean: UserInfoBean?) {
        userInfoBean?.run {
            // usableMoney is floored, so 12.7 is stored as 12.0, while freezeMoney is stored
            // unchanged; user_has_phone is false for a null or empty phone.
            userCache.put(
                "user_id", userId
            ).put("user_name", nickName).put("user_phone", phone).put(
                "user_has_phone", !TextUtils.isEmpty(phone)
            ).put("user_money", floor(usableMoney)).put("user_jmoney", freezeMoney)
                .put("user_photo_img", avatar).put("user_kol_status", kolShopStatus)
            //通知个人中心刷新当前用户信息
            LiveEventBus.get<Any>("refresh_person_info_event").post(true)
        }
    }


    /**
     * An exception from the request is not caught here and reaches the caller.
     */
    suspend fun syncUserInfoSuspend() {
        with(UserApiService2.service.getUserInfoByUserId(RequestParams.create())) {
            // data is serialised into "user_info" only when it is not null.
            if (data != null) userCache.put("user_info", GsonUtils.toJson(data))
            saveUserInfo(data)
        }
    }


    fun syncUserInfoInBackground() {
        // Without a cached token, no request is started.
        if (userCache.string("user_token").isNotEmpty()) {
            GlobalScope.safetyLaunch {
                syncUserInfoSuspend()
            }
        }
    }

}
