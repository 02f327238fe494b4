/*
 * Backs a user profile screen: each public check or fetch method launches one coroutine that posts
 * a request to UserApiService2 and writes the result into one LiveData field, which the screen
 * reads through the matching getter. Most requests share one pattern: the cached user token goes
 * in a map, and a JSON body carries paging values, the device country id or an amount.
 * Authentication is the one shared state beyond LiveData: checkAuthenticationStatus writes a 0 or
 * 1 flag into userCache, and isAuthenticated and requireAuthentication read that flag later. Those
 * two therefore reflect the last completed check, or 0 if no check has run.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.moduleuser.vo.OwnerIncomeBean
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.SocialGroupBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.api.UserApiService2
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.vo.AccountListBean
import com.quamedex.moduleuser.vo.DepositRecordsResult
import com.quamedex.moduleuser.vo.RentOrderListBean
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ProfileCenterVM : QuameDexBaseViewModel() {

    /**
     * Internal rather than private, so code in the same module can reach it without getIncome; it
     * is filled only when countMoneyFlow succeeds with non-null data.
     */
    internal val income = MutableLiveData<OwnerIncomeBean>()
    /**
     * These fields are typed Any? because each holds whatever the response's data or a total field
     * contains; callers must cast when observing.
     */
    private val publishedAccountCount = MutableLiveData<Any?>()
    private val ownerAllOrdersCount = MutableLiveData<Any?>()
    internal val depositId = MutableLiveData<String?>()
    private val authenticationInfo = MutableLiveData<Any?>()
    private val specialActivitiesStatus = MutableLiveData<Any?>()
    private val zaloGroups = MutableLiveData<Any?>()
    private val gamePublishStatus = MutableLiveData<Any?>()

    /**
     * Only the success branch posts to authenticationInfo; a failed or empty response changes just
     * the cached flag, so observers keep their previous value.
     */
    fun checkAuthenticationStatus(userIdParam: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val jsonObject = JSONObject().apply {
                    put("userIdParam", userIdParam)
                    put("countryId", AppComponent.deviceInfo.countryId)
                }
                val requestParams = jsonObject.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val apiResponse =
                    UserApiService2.service.getUserAuthByUserId(tokenMap, requestParams)
                // Both the success flag and non-null data are required before storing 1; any other
                // response, including a success with null data, stores 0, which isAuthenticated
                // reads as not authenticated.
                if (apiResponse.isSuccessful && apiResponse.data != null) {
                    userCache.put("user_authentication_status", 1)
                    authenticationInfo.postValue(apiResponse.data)
                } else {
                    userCache.put("user_authentication_status", 0)
                }
            }
            onFail {
                LogUtil.e("check user authentication status fail")
            }
        }
    }

    /**
     * Posts null both for an unsuccessful or empty response and inside onFail, so an observer
     * always receives a value it can treat as publishing being unavailable.
     */
    fun checkGamePublishStatus() {
        launchUI {
            safeCoroutine {
                val configResponse =
                    UserApiService2.service.getGamePublishConfig(RequestParams.create())
                if (configResponse.isSuccessful && configResponse.data != null) {
                    gamePublishStatus.postValue(configResponse.data)
                } else {
                    gamePublishStatus.postValue(null)
                }
            }
            onFail {
                gamePublishStatus.postValue(null)
            }
        }
    }

    /**
     * Only the total field of the first page (page 1, size 10) is kept, so the page size limits
     * nothing here; the count comes from the server's total, not from the list length.
     */
    fun checkOwnerAllOrders() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val jsonObject = JSONObject().apply {
                    put("pageNum", 1)
                    put("pageSize", 10)
                    put("countryId", AppComponent.deviceInfo.countryId)
                }
                val requestParams = jsonObject.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val apiResponse =
                    UserApiService2.service.selectRentOrderListByUserId(tokenMap, requestParams)
                if (apiResponse.isSuccessful && apiResponse.data != null) {
                    // The unchecked cast assumes this endpoint returns a RentOrderListBean; a
                    // different data type would throw inside safeCoroutine.
                    val rentOrderListBean = apiResponse.data as RentOrderListBean
                    ownerAllOrdersCount.postValue(rentOrderListBean.total)
                }
            }
        }
    }

    /**
     * The body carries only the country id; when the call is unsuccessful or data is null, income
     * is left unchanged.
     */
    fun checkOwnerIncome() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val jsonObject = JSONObject().apply {
                    put("countryId", AppComponent.deviceInfo.countryId)
                }
                val requestParams = jsonObject.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val apiResponse =
                    UserApiService2.service.countMoneyFlow(tokenMap, requestParams)
                if (apiResponse.isSuccessful && apiResponse.data != null) {
                    income.postValue(apiResponse.data)
                }
            }
        }
    }

    /**
     * Same shape as checkOwnerAllOrders but against pageAccountSeatUsers, keeping only
     * AccountListBean.total.
     */
    fun checkPublishedAccountCount() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val jsonObject = JSONObject().apply {
                    put("pageNum", 1)
                    put("pageSize", 10)
                    put("countryId", AppComponent.deviceInfo.countryId)
                }
                val requestParams = jsonObject.toString()
                    .toRequestBody("application/json".toMediaTypeOrNull())
                val apiResponse =
                    UserApiService2.service
                        .pageAccountSeatUsers(tokenMap, requestParams)
                if (apiResponse.isSuccessful && apiResponse.data != null) {
                    val accountListBean = apiResponse.data as AccountListBean
                    publishedAccountCount.postValue(accountListBean.total)
                }
            }
        }
    }

    /**
     * Mirrors checkGamePublishStatus: null is posted on an unsuccessful response and inside
     * onFail, and the config data is posted otherwise.
     */
    fun checkSpecialActivitiesOpenStatus() {
        launchUI {
            safeCoroutine {
                val configResponse =
                    UserApiService2.service.getShareOrRegConfig(RequestParams.create())
                if (configResponse.isSuccessful && configResponse.data != null) {
                    specialActivitiesStatus.postValue(configResponse.data)
                } else {
                    specialActivitiesStatus.postValue(null)
                }
            }
            onFail {
                specialActivitiesStatus.postValue(null)
            }
        }
    }

    /**
     * The amount is sent unchanged as withdrawMoney; a successful response yields the new record
     * id through depositId.
     */
    fun saveDeposit(depositAmount: Long) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val jsonObject = JSONObject().apply {
                    put("withdrawMoney", depositAmount)
                }
                val requestParams = jsonObject.toString()
                    .toRequestBody("application/json".toMediaType())
                val apiResponse =
                    UserApiService2.service.saveUserWithdraw(tokenMap, requestParams)
                // A successful response with null data posts nothing, so observers of depositId
                // see no change.
                if (apiResponse.isSuccessful) {
                    val depositResult = apiResponse.data as DepositRecordsResult?
                    depositResult?.let {
                        depositId.postValue(it.userWithdrawId)
                    }
                } else {
                    // An unsuccessful response shows the server's message rather than a fixed
                    // string.
                    showNonEmptyToast(apiResponse.message)
                }
            }
            onFail {
                showToast(R.string.authentication_fail)
            }
        }
    }

    /**
     * The getters hand out the MutableLiveData objects themselves, so anything holding them can
     * also post values.
     */
    fun getGamePublishStatus() = gamePublishStatus
    fun getSpecialActivitiesStatus() = specialActivitiesStatus

    fun getIncome() = income
    fun getPublishedAccountCount() = publishedAccountCount
    fun getOwnerAllOrdersCount() = ownerAllOrdersCount

    fun getDepositId() = depositId

    fun getZaloGroups() = zaloGroups

    fun getAuthenticationInfo() = authenticationInfo

    /**
     * The payload merges socialTypes [1, 2] and versionType 4000 into RequestParams.create, and
     * the token map is sent alongside it.
     */
    fun fetchZaloGroups() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val tokenMap = mapOf("token" to userCache.string("user_token"))
                val socialTypesArray = org.json.JSONArray()
                socialTypesArray.put(1)
                socialTypesArray.put(2)
                val extraParams = mapOf(
                    "socialTypes" to socialTypesArray,
                    "versionType" to 4000
                )
                val apiResponse = UserApiService2.service
                    .getSocialGroupList(tokenMap, RequestParams.create(extraParams))
                // The cast runs before isSuccessful is checked, so data of another type throws
                // even on an unsuccessful response.
                val responseData = apiResponse.data as SocialGroupBean?
                if (apiResponse.isSuccessful && responseData != null
                    && responseData.socialGroupList != null
                ) {
                    // Posted only when the bean and its socialGroupList are both non-null; an
                    // empty but non-null list is still posted.
                    zaloGroups.postValue(apiResponse.data)
                }
            }
            onFail {

            }
        }
    }

    /**
     * Example: if the cached flag is 0, this opens the owner authentication screen with the given
     * accountType and fromPage and returns false, so the caller should stop its action; if the
     * flag is 1, it returns true and opens nothing.
     */
    fun requireAuthentication(accountType: Int, fromPage: Int): Boolean =
        if (isAuthenticated()) {
            true
        } else {
            AccountOwnerAuthenticateActivity.openOwnerAuthenticate(accountType, fromPage)
            false
        }

    /**
     * Reads the flag written by checkAuthenticationStatus, defaulting to 0, so a user whose status
     * was never checked counts as not authenticated.
     */
    fun isAuthenticated() =
        userCache.int("user_authentication_status", 0) == 1
}
