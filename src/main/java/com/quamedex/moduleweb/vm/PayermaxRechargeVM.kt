/*
 * Creates recharge orders on the backend and publishes the created order through LiveData. It then
 * polls the payment result for a tradeNo and settles each order once, fetches a Payermax token,
 * and reports recharge analytics. The expected sequence is to create an order and then poll with
 * its tradeNo; each poll goes through handleRechargeResult. The shared orderFinished flag makes
 * the first settling poll the only one that closes the web page, reports analytics or posts a
 * result. rechargeResultLiveData carries either the success bean or Boolean true, so observers
 * must check the type.
 */
package com.quamedex.moduleweb.vm

import androidx.lifecycle.MutableLiveData
import app.numeric.NumericHelper
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.api.WebApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class PayermaxRechargeVM : QuameDexBaseViewModel() {
    /**
     * Once a poll has settled the order, this flag stays true, and later polls then post nothing.
     * It is public, so a caller can reset it before tracking a new order.
     */
    var orderFinished = false
    fun createH5Order(amount: Double, payCode: String?, type: String?, rechargeFrom: String) {
        // Nothing is sent and no loading UI is shown when either code is null or empty, so callers
        // get no feedback in that case.
        if (payCode.isNullOrEmpty() || type.isNullOrEmpty()) {
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val pyooRequestParam = JSONObject()
                val jsonObject = JSONObject()
                jsonObject.put("payViaCode", payCode)
                jsonObject.put("pyooRequestParam", pyooRequestParam)
                // pyooRequestParam is sent as an empty JSON object here.
                jsonObject.put("rechargeTotal", NumericHelper.toDouble(amount))
                jsonObject.put("rechargeFrom", rechargeFrom)
                val response = WebApiService.service.createRecharge(RequestParams.create(jsonObject.toString()))
                if (response.isSuccessful && response.data != null) {
                    // The same created-order bean goes to both LiveData, so an order screen and
                    // the web-pay flow can each react to it.
                    orderLiveData.postValue(response.data)
                    webPayLiveData.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            // The generic failure toast is shown here, while a non-successful response shows the
            // server message instead.
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    private val payInfoLiveData = MutableLiveData<Any>()

    /**
     * Receives the same CreateRechargeBean as orderLiveData, only from createH5Order.
     */
    val webPayLiveData = MutableLiveData<Any?>()

    val orderLiveData = MutableLiveData<CreateRechargeBean?>()

    val tokenLiveData = MutableLiveData<IndonesiaTokenInfo?>()

    /**
     * Holds a RechargeSuccessBean on a verified success or Boolean true on a failed or empty poll.
     */
    val rechargeResultLiveData = MutableLiveData<Any?>()

    // 处理查询到的充值结果
    private fun handleRechargeResult(data: RechargeSuccessBean?, status: Int, tradeNo: String?) {
        // Status 1 means the query returned data and 0 means an empty or unsuccessful response.
        // The 2 passed from onFail matches no branch, so a request error leaves orderFinished
        // false and a later poll can still settle the order.
        when (status) {
            // 查询成功
            1 -> {
                // When the data is present but rechargeStatus is not 1, nothing happens and
                // orderFinished stays false, so polling can go on until the payment is confirmed.
                val verified = data?.rechargeStatus == 1
                // For example, if two polls both return rechargeStatus 1, only the first closes
                // the page and reports, because it sets the flag before posting.
                if (verified && !orderFinished) {
                    orderFinished = true
                    // Posting true on web_close_event signals the web page to close for both a
                    // success and a failure.
                    LiveEventBus.get<Any>("web_close_event").post(true)
                    JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE,
                        mapOf("status" to "成功", "recharge_id" to data.tradeNo)
                    )
                    executeEventReport(data.incomeAmount, data.tradeNo)
                    rechargeResultLiveData.postValue(data)
                }
            }

            // 空数据 / 校验失败
            0 -> {
                if (!orderFinished) {
                    orderFinished = true
                    LiveEventBus.get<Any>("web_close_event").post(true)
                    JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE,
                        mapOf("status" to "失败", "recharge_id" to tradeNo.orEmpty())
                    )
                    // Posts true instead of a bean, which observers use to tell a failure apart
                    // from the success payload.
                    rechargeResultLiveData.postValue(true)
                }
            }
        }
    }


    /**
     * Sends an extra success event when the backend flags this as the user's first payment, or
     * first payment after registering. Both flags are checked independently, so one recharge can
     * emit two events.
     */
    private fun executeEventReport(money: Double, tradeNo: String) {
        // Launched on GlobalScope rather than a ViewModel scope, so the report is not tied to the
        // ViewModel's lifetime.
        GlobalScope.launchBackground {
            safeCoroutine {
                val rsp = WebApiService.service.getUserPayFlag(RequestParams.create())
                if (rsp.isSuccessful && rsp.data != null) {
                    val json = JSONObject(rsp.data.toString())
                    // optInt returns 0 for a missing key, so an absent flag never triggers an
                    // event.
                    if (json.optInt("firstPayFlag") == 1) {
                        EventTracking.eventRechargeSuccess("ug_recharge_succeed", money, tradeNo)
                    }
                    if (json.optInt("firstRegisterAndPayFlag") == 1) {
                        EventTracking.eventRechargeSuccess("ug_recharge_registration", money, tradeNo)
                    }
                }
            }
        }
    }

    /**
     * 轮询查询充值结果
     */
    fun pollingQueryPurchaseResult(tradeNo: String) {
        launchUI {
            safeCoroutine {
                // A response that is not successful becomes null here, and is then handled the
                // same way as a successful response with no data.
                val data = WebApiService.service.getPayInfo(RequestParams.create(mapOf("tradeNo" to tradeNo))).takeIf { it.isSuccessful }?.data
                if (data != null) {
                    handleRechargeResult(data, 1, tradeNo)
                } else {
                    handleRechargeResult(null, 0, tradeNo)
                }
            }
            onFail {
                handleRechargeResult(null, 2, tradeNo)
            }
        }
    }

    /**
     * Same request as createH5Order but without rechargeFrom, and it posts only to orderLiveData.
     */
    private fun createIndonesiaOrder(payCode: String, amount: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jsonObject = JSONObject()
                jsonObject.put("payViaCode", payCode)
                jsonObject.put("pyooRequestParam", JSONObject())
                jsonObject.put("rechargeTotal", NumericHelper.toDouble(amount))
                val response = WebApiService.service.createRecharge(RequestParams.create(jsonObject.toString()))
                if (response.isSuccessful && response.data != null) {
                    orderLiveData.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    private fun createPhoneCardRechargeOrder() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    private fun createPyooRechargeOrder(payCode: String, paymentMethod: String, amount: Double) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val jsonObject = JSONObject()
                jsonObject.put("payViaCode", payCode)
                val pyooRequestParam = JSONObject()
                pyooRequestParam.put("payChannel", paymentMethod)
                jsonObject.put("pyooRequestParam", pyooRequestParam)
                jsonObject.put("rechargeTotal", amount)
                val response = WebApiService.service.createRecharge(RequestParams.create(jsonObject.toString()))
                if (response.isSuccessful && response.data != null) {
                    orderLiveData.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    fun getPayermaxToken() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Passes the cached user_token under the key token, together with an empty JSON
                // object as the application/json body.
                val response = WebApiService.service.getPayermaxToken(
                    mapOf("token" to userCache.string("user_token")),
                    JSONObject().toString().toRequestBody("application/json".toMediaTypeOrNull())
                )
                if (response.isSuccessful && response.data != null) {
                    tokenLiveData.postValue(response.data)
                } else {
                    showNonEmptyToast(response.message)
                }
            }
            onFail {
                showToast(R.string.get_token)
            }
        }
    }
}
