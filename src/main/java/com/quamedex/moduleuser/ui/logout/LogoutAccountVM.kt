/*
 * Backs an account deactivation screen. Each of three methods launches a UI coroutine, shows the
 * default loading state, calls a user API endpoint and posts the outcome to a LiveData field. The
 * logout and cancel calls post the response data when the call succeeds with data. They post null
 * otherwise, so observers read null as a failed call. getUserInfo also stores the fetched user in
 * userCache under "user_info", which getCachedUserInfo reads back without a network call.
 */
package com.quamedex.moduleuser.ui.logout

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.UserInfoBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.api.UserApiService2

class LogoutAccountVM : QuameDexBaseViewModel() {
    /**
     * Set by logoutAccount from cancelUserStatus; null marks a non-successful response, missing
     * data or the onFail branch.
     */
    val logoutResult = MutableLiveData<Any?>()

    /**
     * Set by cancelLogoutAccount from uncancelUserStatus, with the same null convention.
     */
    val cancelResult = MutableLiveData<Any?>()

    /**
     * Posted only on a successful response with data; nothing is posted otherwise.
     */
    val userInfoResult = MutableLiveData<Any?>()

    fun cancelLogoutAccount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val response = UserApiService2.service.uncancelUserStatus(RequestParams.create())
                if (response.isSuccessful && null != response.data) {
                    cancelResult.postValue(response.data)
                } else {
                    cancelResult.postValue(null)
                }
            }
            // Posts null here too, so observers also get a value on this path.
            onFail {
                cancelResult.postValue(null)
            }
        }
    }

    /**
     * 获取缓存保存的用户信息
     */
    fun getCachedUserInfo(): UserInfoBean? {
        val userInfoStr = userCache.string("user_info")
        // A null or empty cache string returns null without calling GsonUtils.
        return if (userInfoStr.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.fromJson(userInfoStr, UserInfoBean::class.java)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val response = UserApiService2.service.getUserInfoByUserId(RequestParams.create())
                if (response.isSuccessful && null != response.data) {
                    // The cache is written before posting, so an observer calling
                    // getCachedUserInfo reads the fresh user.
                    userCache.put("user_info", GsonUtils.toJson(response.data!!))
                    userInfoResult.postValue(response.data!!)
                }
            }
        }
    }


    fun logoutAccount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val response = UserApiService2.service.cancelUserStatus(RequestParams.create())
                if (response.isSuccessful && null != response.data) {
                    logoutResult.postValue(response.data)
                } else {
                    logoutResult.postValue(null)
                }
            }
            onFail {
                logoutResult.postValue(null)
            }
        }
    }

}
