/*
 * View model that checks whether the device's IP is banned before a game starts, and loads order
 * details, complaint options and game package data. It also sends complaints and failure reports.
 * Each public method starts a coroutine with launchUI or launchGo, calls a backend service and
 * posts the outcome to one of the MutableLiveData fields below for the screen to observe. Failed
 * requests are turned into toasts or fallback codes rather than thrown to the caller. The private
 * suspend helpers start no coroutine of their own, so they must run inside one. Three of them
 * share submitResult.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.JavaServerApi
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.utils.toJsonRequestBody
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.api.OrderApiService
import com.quamedex.moduleorder.vo.ComplantListVO
import logging.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class OrderSuccessVM : QuameDexBaseViewModel() {

    /**
     * Receives the first package found when the caller intends to launch the game, kept apart from
     * gamePackage so observers can tell a launch from a plain info load.
     */
    val launchGamePackage = MutableLiveData<com.quamedex.entity.GamePackage>()
    val gamePackage = MutableLiveData<com.quamedex.entity.GamePackage>()
    /**
     * Only ever set to true, after a successful complaint or report; a failure posts nothing here.
     */
    val submitResult = MutableLiveData<Boolean>()
    /**
     * Holds the 1/2/3 code from checkIpIsProhibited.
     */
    val ipCheckResult = MutableLiveData<Int>()
    val complaintList = MutableLiveData<ComplantListVO>()
    /**
     * Typed as Any, so observers must cast it to the type that getRentOrderDetail returns.
     */
    val orderDetail = MutableLiveData<Any>()
    val complaintReasons = MutableLiveData<List<Any>>()

    /**
     * Posts 1 when the IP is banned, otherwise 2 for start type 2021 and 3 for any other start type.
     */
    fun checkIpIsProhibited(startGameType: Int = 2021) {
        launchUI {
            // The loading indicator is shown only for the default start type; other types check
            // silently.
            if (startGameType == 2021) {
                loadingUI(defUI)
            }
            safeCoroutine {
                val token = userCache.string("user_token")
                val params = mapOf("token" to token)
                // The request body carries only the device's countryId, while the token goes in
                // the separate params map.
                val jsonObject = JSONObject().apply {
                    val countryId = AppComponent.deviceInfo.countryId
                    put("countryId", countryId)
                }
                val responseBody =
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val baseResult = OrderApiService.service.checkBanIpDevice(params, responseBody)
                if (baseResult.isSuccessful && baseResult.data != null) {
                    // The data is reparsed from its string form, and optInt returns 0 when
                    // banStatus is missing. A reply without that field is therefore treated as not
                    // banned and yields 2 or 3.
                    val json = JSONObject(baseResult.data.toString())
                    val status = json.optInt("banStatus")
                    if (status == 1) {
                        ipCheckResult.postValue(1)
                    } else {
                        if (startGameType == 2021) {
                            ipCheckResult.postValue(2)
                        } else {
                            ipCheckResult.postValue(3)
                        }
                    }
                } else {
                    if (startGameType == 2021) {
                        ipCheckResult.postValue(2)
                    } else {
                        ipCheckResult.postValue(3)
                    }
                }
            }
            // A thrown request also falls back to 2 or 3, so an error in the check never blocks
            // the launch.
            onFail {
                if (startGameType == 2021) {
                    ipCheckResult.postValue(2)
                } else {
                    ipCheckResult.postValue(3)
                }
            }
        }
    }

    fun loadOrderDetailData(orderId: String, accountSeatId: String) {

        launchGo({
            val params = mapOf(
                "orderId" to orderId,
                "accountSeatId" to accountSeatId
            )
            val orderInfo =
                OrderApiService.service.getRentOrderDetail(RequestParams.create(params))
            if (orderInfo.isSuccessful && orderInfo.data != null) {
                // The order JSON is written to userCache under "orderInfo" before observers are
                // notified, so code reading the cache sees the same order.
                userCache.put("orderInfo", GsonUtils.toJson(orderInfo.data))
                orderDetail.postValue(orderInfo.data)
            } else {
                // When the response has no message, the localized get_data_exception string is
                // shown instead, taken from the current application context.
                orderInfo.message?.showNonEmptyToast() ?: run {
                    val appContext = DFContextPotion.currentApplication.applicationContext
                    appContext.getStringRes(R.string.get_data_exception).showNonEmptyToast()
                }
            }
        })
    }

    /**
     * 查询投诉列表
     */
    fun queryComplaintList(
        showLoading: Boolean
    ) {
        launchUI {
            // Passing null instead of defUI runs the request without a loading indicator.
            loadingUI(if (showLoading) defUI else null)
            safeCoroutine {
                // This is a different filter from the contentType 0 query in getComplaintReasons,
                // so the two lists come from separate configs.
                val params = mapOf("contentType" to 2, "enabledStatus" to 1)
                val baseResult =
                    OrderApiService.service.getContentConfigList(
                        RequestParams.create(params)
                    )
                val mData = baseResult.data
                if (baseResult.isSuccessful && mData != null) {
                    complaintList.postValue(mData)
                } else {
                    baseResult.message.showNonEmptyToast()
                }
            }
        }
    }

    fun queryGameInfo(
        showLoading: Boolean,
        gameId: String
    ) = launchUI {
        loadingUI(if (showLoading) defUI else null)
        safeCoroutine {
            val params = mapOf(
                "gameId" to gameId
            )
            val baseResult = OrderApiService.service.getGamePackage(
                RequestParams.create(params)
            )
            val mData = baseResult.data
            if (baseResult.isSuccessful && mData != null) {
                // Only the first package is posted, so a successful response must hold at least
                // one entry in gamePackages.
                gamePackage.postValue(mData.gamePackages[0])
            } else {
                baseResult.message.showNonEmptyToast()
            }
        }
    }

    /**
     * 获取明文游戏包链接
     */
    fun startLaunchGameForClearTextPassword(gameId: String?) {
        // A null or empty id returns before any loading indicator or request starts.
        if (gameId.isNullOrEmpty()) return
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "gameId" to gameId
                )
                val baseResult = OrderApiService.service.getGamePackage(
                    RequestParams.create(params)
                )
                val mData = baseResult.data
                if (baseResult.isSuccessful && mData != null) {
                    // Posts to launchGamePackage rather than gamePackage, which is the same target
                    // that startLaunchGameForQuickLogin uses.
                    launchGamePackage.postValue(mData.gamePackages[0])
                } else {
                    baseResult.message.showNonEmptyToast()
                }
            }
        }
    }

    private fun startLaunchGameForQuickLogin(gameId: String) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf(
                    "gameId" to gameId
                )
                val baseResult = OrderApiService.service.getGamePackage(
                    RequestParams.create(params)
                )
                val mData = baseResult.data
                if (baseResult.isSuccessful && mData != null) {
                    launchGamePackage.postValue(mData.gamePackages[0])
                } else {
                    baseResult.message.showNonEmptyToast()
                }
            }
            // Failures here are only logged, with orDefault substituting for a null message, so
            // the user sees no toast.
            onFail {
                LogUtil.d(it.message.orDefault())
            }
        }
    }

    private suspend fun cancelOrderComplaint(
        orderId: String, complaintType: Int, complaintRemark: String,
        complainContent: String, reasonId: String
    ) {
        val params = mapOf(
            "orderId" to orderId,
            "complainType" to complaintType,
            "complainMemo" to complaintRemark,
            "complainContent" to complainContent,
            "complainContentConfigId" to reasonId
        )
        val res = OrderApiService.service.complainOrder(
            RequestParams.create(params)
        )
        // The server message is shown whether or not the complaint succeeded.
        res.message.showNonEmptyToast()
        if (res.isSuccessful) {
            submitResult.postValue(true)
        }
    }

    private suspend fun facebookCookieFailedReport(
        orderId: Long, msgType: Int,
        failContent: String, title: String, businessType: String
    ) {
        // Built as a nullable-valued map and sent as a JSON body to JavaServerApi, not through
        // RequestParams to OrderApiService like the other calls.
        val params = mutableMapOf<String, Any?>()
        params["orderId"] = orderId
        params["msgType"] = msgType
        params["content"] = failContent
        params["title"] = title
        // countryId is taken from the device at call time, not passed in by the caller.
        params["countryId"] = AppComponent.deviceInfo.countryId
        params["businessType"] = businessType
        val res = JavaServerApi.instance().reportMessage(params.toJsonRequestBody())
        if (res.isSuccessful) {
            submitResult.postValue(true)
        }
    }

    /**
     * 投诉原因
     */
    private suspend fun getComplaintReasons(orderId: String) {
        val params = mapOf(
            "contentType" to 0,
            "orderId" to orderId
        )
        val res = OrderApiService.service.getContentGameBindList(
            RequestParams.create(params)
        )
        if (res.isSuccessful) {
            val mData = res.data
            // A successful reply with null data posts an empty list, so observers clear their
            // reasons instead of keeping stale ones.
            val list = mData?.list ?: emptyList()
            complaintReasons.postValue(list)
        } else {
            res.message.showNonEmptyToast()
        }
    }

    /**
     * 提交投诉
     */
    private suspend fun submitOrderComplaint(bean: OrderComplaintBean) {
        // Unlike cancelOrderComplaint, this version adds image URLs, trade type and the device
        // code to the complaint.
        val params = mapOf(
            "orderId" to bean.orderId,
            "complainType" to bean.complainType,
            "complainMemo" to bean.complaintContent,
            "complainContent" to bean.complaintRemark,
            "complainContentConfigId" to bean.complaintContentId,
            "complainImgUrl" to bean.reasonPics,
            "tradeType" to bean.tradeType,
            "deviceCode" to AppComponent.deviceInfo.deviceCode()
        )
        val res = OrderApiService.service
            .complainOrder(RequestParams.create(params))
        // As in cancelOrderComplaint, the message is shown before success is checked, and only
        // success updates submitResult.
        res.message.showNonEmptyToast()
        if (res.isSuccessful) {
            submitResult.postValue(true)
        }
    }

}
