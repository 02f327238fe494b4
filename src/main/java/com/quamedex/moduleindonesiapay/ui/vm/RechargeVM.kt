/*
 * Drives a recharge screen by loading payment methods, creating recharge orders through the pay
 * API, fetching a payment token, starting the SDK recharge flow and checking an order's outcome.
 * Each network call runs in a safeCoroutine block inside launchUI, and most calls also register an
 * onFail block. Results reach the UI only through the LiveData fields. Outcomes of the order check
 * all go through dispatchRechargeResult. Its closeEventSent flag allows at most one close event,
 * analytics record and result per view model, and a success also starts a background lookup of
 * first-payment flags for growth events.
 */
package com.quamedex.moduleindonesiapay.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.numeric.NumericHelper
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.api.PayApiService
import com.quamedex.moduleindonesiapay.vo.PhonecardPayInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ushareit.ift.recharge.entry.SPMerchantParam
import com.ushareit.ift.recharge.entry.SPRechargeService
import kotlinx.coroutines.GlobalScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RechargeVM : QuameDexBaseViewModel() {

    /**
     * Set to resp.data?.item, so it becomes null when the response carries no data or no item
     * list.
     */
    val payWayLiveData = MutableLiveData<List<com.quamedex.entity.RechargeMethodItem>?>()
    /**
     * Holds only the code from the SDK callback; the message, amount and trade number passed to
     * that callback are dropped.
     */
    val resultCodeLiveData = MutableLiveData<Int>()
    /**
     * Shared by every order-creation path, including CreateH5OrderBlock, so an observer cannot
     * tell which call produced a given order.
     */
    val orderLiveData = MutableLiveData<com.quamedex.entity.CreateRechargeBean>()
    val tokenLiveData = MutableLiveData<com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo>()

    // Receives the success bean, or true when the recharge failed
    val resultLiveData = MutableLiveData<Any?>()
    /**
     * Set on the first failure or success that is dispatched and never reset, so every later poll
     * on this instance posts nothing.
     */
    private var closeEventSent = false


    /**
     * Sends one query per call and maps the outcome to a category: 1 when the call succeeded and
     * data is present, 0 when either is missing, and 2 when the block throws.
     */
    fun pollingQueryPurchaseResult(tradeNo: String) {
        launchUI {
            safeCoroutine {
                val response = PayApiService.sJavaService
                    .getPayInfo(
                        RequestParams.create(
                            mapOf(
                                "tradeNo" to tradeNo
                            )
                        )
                    )
                val data = response.data
                if (data != null && response.isSuccessful) {
                    dispatchRechargeResult(data, 1, tradeNo)
                } else {
                    dispatchRechargeResult(null, 0, tradeNo)
                }
            }
            onFail {
                // Category 2 matches no branch in dispatchRechargeResult, so a thrown error posts
                // nothing and leaves closeEventSent false, which lets a later poll still report.
                dispatchRechargeResult(null, 2, tradeNo)
            }
        }
    }

    /**
     * Category 0 reports a failure and category 1 reports a success only when rechargeStatus is 1.
     * Both branches set closeEventSent first, then post the close event, log analytics and post to
     * resultLiveData.
     */
    private fun dispatchRechargeResult(respData: RechargeSuccessBean?, category: Int, tradeNo: String?) {
        when (category) {
            0 -> if (!closeEventSent) {
                closeEventSent = true
                // Other screens listen on the "web_close_event" key; it is posted before
                // resultLiveData, so both fire for the same outcome.
                LiveEventBus.get<Any>("web_close_event").post(true)
                JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                    JJEventAnalytics.EventCategory.EC_RECHARGE,
                    mapOf("status" to "失败", "recharge_id" to (tradeNo ?: ""))
                )
                // Posting true rather than a bean lets observers of resultLiveData tell failure
                // from success by type.
                resultLiveData.postValue(true)
            }

            // The !! holds because category 1 is only passed with non-null data. If the first poll
            // returns rechargeStatus 0, nothing happens and the flag stays false; a second poll
            // returning 1 then posts the bean.
            1 -> if (respData!!.rechargeStatus == 1 && !closeEventSent) {
                closeEventSent = true
                LiveEventBus.get<Any>("web_close_event").post(true)
                JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                    JJEventAnalytics.EventCategory.EC_RECHARGE,
                    mapOf(
                        "status" to "成功",
                        "recharge_id" to respData.tradeNo
                    )
                )
                // Started before the result is posted, but it runs on GlobalScope, so it is not
                // tied to this view model and may finish after the screen reacts.
                executeEventReport(respData.incomeAmount, respData.tradeNo)
                resultLiveData.postValue(respData)
            }
        }
    }

    /**
     * The two flags are checked independently, so a response with both firstPayFlag and
     * firstRegisterAndPayFlag equal to 1 sends two events with the same amount and trade number.
     */
    private fun executeEventReport(amount: Double, tradeNo: String) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val result = PayApiService.sJavaService.getUserPayFlag(
                    RequestParams.create()
                )
                if (result.isSuccessful) {
                    result.data?.let { data ->
                        val payFlags = JSONObject(data.toString())
                        if (payFlags.optInt("firstPayFlag") == 1) {
                            // 首充
                            EventTracking.eventRechargeSuccess(
                                "ug_recharge_succeed",
                                amount,
                                tradeNo
                            )
                        }
                        if (payFlags.optInt("firstRegisterAndPayFlag") == 1) {
                            // 首充和注册
                            EventTracking.eventRechargeSuccess(
                                "ug_recharge_registration",
                                amount,
                                tradeNo
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds the merchant parameters and hands them to SPRechargeService together with the
     * context. Only the resulting code reaches the UI, through resultCodeLiveData.
     */
    fun startRecharge(
        merchantId: String,
        orderId: String,
        totalAmount: String,
        currency: String,
        callbackUrl: String,
        subject: String,
        userId: String,
        token: String,
        countryCode: String,
        desc: String,
        userDetail: String,
        bizType: String,
        reference: String,
        url: String,
        context: Context,
        language: String
    ) {
        // If building fails, the stack trace is printed and the method returns without calling the
        // SDK or posting a code, so observers receive nothing.
        val merchantParam = try {
            SPMerchantParam
                .Builder()
                .setMerchantId(merchantId)
                .setOrderId(orderId)
                .setTotalAmount(totalAmount)
                .setCurrency(currency)
                .setCallbackUrl(callbackUrl)
                .setSubject("Acme Pay")
                .setUserId(userId)
                .setToken(token)
                .setCountryCode(countryCode)
                .setDescription(desc)
                .setUserDetail(userDetail)
                .setBizType(bizType)
                .setReference(reference)
                .setShowResult("1")
                .addParams(mapOf("returnUrl" to "acmeapp://en.acme.example/payer"))
                .setLanguage(language)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // postValue works from any thread, so the callback does not need to run on the main
        // thread.
        SPRechargeService().recharge(
            context, merchantParam
        ) { code: Int, msg: String?, amount: String?, tradeNo: String? ->
            resultCodeLiveData.postValue(code)
        }
    }

    /**
     * Registers no onFail block, so a thrown error leaves payWayLiveData unchanged. The request
     * always sends payViaSwitch set to 1.
     */
    fun getRechargePayWayInfo() {
        launchUI {
            safeCoroutine {
                val resp = PayApiService.sJavaService.getPayViaList(
                    RequestParams.create(
                        JSONObject().apply {
                            put(
                                "payViaSwitch",
                                1
                            )
                        }.toString()
                    )
                )
                payWayLiveData.postValue(resp.data?.item)
            }
        }
    }

    /**
     * Returns before showing loading or sending anything when payViaCode or rechargeScene is null
     * or empty.
     */
    fun createIndonesiaOrder(rechargeTotal: Double, payViaCode: String?, rechargeScene: String?) {
        if (payViaCode.isNullOrEmpty() || rechargeScene.isNullOrEmpty()) return
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val json = JSONObject().apply {
                    put("payViaCode", payViaCode)
                    put("pyooRequestParam", JSONObject())
                    // The amount goes through NumericHelper.toScaledInt instead of being sent as
                    // the raw Double, unlike createPyooRechargeOrder.
                    put("rechargeTotal", NumericHelper.toScaledInt(rechargeTotal))
                }
                val result = PayApiService.sJavaService.createRecharge(RequestParams.create(json.toString()))
                // A successful response with null data and an unsuccessful response both end in a
                // toast of the server message; only a success with data posts an order.
                if (result.isSuccessful) {
                    result.data?.let {
                        orderLiveData.postValue(it)
                    } ?: kotlin.run {
                        showNonEmptyToast(result.message)
                    }
                } else {
                    showNonEmptyToast(result.message)
                }
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    /**
     * Sends the cached user_token as a parameter together with an empty JSON object body, and
     * posts the token info on success.
     */
    fun getIndonesiaToken() {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val params = mapOf("token" to userCache.string("user_token"))
                val requestBody = JSONObject().toString().toRequestBody("application/json".toMediaTypeOrNull())
                val result = PayApiService.sJavaService.getPayermaxToken(params, requestBody)
                if (result.isSuccessful) {
                    result.data?.let {
                        tokenLiveData.postValue(it)
                    } ?: kotlin.run {
                        showNonEmptyToast(result.message)
                    }
                } else {
                    showNonEmptyToast(result.message)
                }
            }
            onFail {
                showToast(R.string.get_token)
            }
        }

    }



    fun createPhoneCardRechargeOrder(payInfo: PhonecardPayInfo) {
        // Returns before showing loading when viaid or currency is null or empty.
        if (payInfo.viaid.isNullOrEmpty() || payInfo.currency.isNullOrEmpty()) {
            return
        }
        launchUI {
            loadingUI(defUI)
            // No request is sent for phone card orders
            safeCoroutine {
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }





    /**
     * Runs synchronously on the caller's thread. It reports the enum's code for the goods against
     * DFContextPotion.currentContext, using a fixed page location value.
     */
    fun reportGoodsToOrder(goodsId: String, eventCode: EventCodeEnum) {
        val goodsToOrderReportBean = GoodsToOrderReportBean(
            businessId = goodsId,
            eventCode = eventCode.code,
            pageLocation = "充值页"
        )
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext, goodsToOrderReportBean)
    }

    /**
     * Unlike createIndonesiaOrder, this also requires channelCode and nests it in the request. For
     * example, channel "X" and total 10.5 give a body with pyooRequestParam {"payChannel":"X"} and
     * rechargeTotal 10.5.
     */
    fun createPyooRechargeOrder(
        rechargeTotal: Double,
        payViaCode: String?,
        rechargeScene: String?,
        channelCode: String?
    ) {
        if (payViaCode.isNullOrEmpty() || rechargeScene.isNullOrEmpty() || channelCode.isNullOrEmpty()) return
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val json = JSONObject().apply {
                    put(
                        "payViaCode",
                        payViaCode
                    )
                    val payChannelParam = JSONObject().apply {
                        put("payChannel", channelCode)
                    }
                    put("pyooRequestParam", payChannelParam)
                    // rechargeTotal is put as the given Double with no NumericHelper scaling.
                    put("rechargeTotal", rechargeTotal)
                }
                val requestParams = RequestParams.create(json.toString())
                val result = PayApiService.sJavaService.createRecharge(requestParams)
                if (result.isSuccessful) {
                    result.data?.let {
                        orderLiveData.postValue(it)
                    } ?: kotlin.run {
                        showNonEmptyToast(result.message)
                    }
                } else {
                    showNonEmptyToast(result.message)
                }
            }
            onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    /**
     * A function object whose invoke registers loading, a request and a failure toast on the given
     * RetrofitCoroutineDSL. It builds the same body as createIndonesiaOrder plus rechargeFrom, and
     * it posts the order into the view model it holds.
     */
    private class CreateH5OrderBlock(
        private val vm: RechargeVM,
        private val payViaCode: String,
        private val rechargeTotal: Double
    ) : (RetrofitCoroutineDSL) -> Unit {
        override fun invoke(dsl: RetrofitCoroutineDSL) {
            // The block lives outside the view model, so it reaches defUI through vm.
            dsl.loadingUI(vm.defUI)

            dsl.safeCoroutine {
                val json = JSONObject().apply {
                    put("payViaCode", payViaCode)
                    put("pyooRequestParam", JSONObject())
                    put("rechargeTotal", NumericHelper.toScaledInt(rechargeTotal))
                    // This extra field is the only difference in the body from
                    // createIndonesiaOrder.
                    put("rechargeFrom", 2)
                }
                val result = PayApiService.sJavaService.createRecharge(RequestParams.create(json.toString()))
                if (result.isSuccessful) {
                    result.data?.let {
                        vm.orderLiveData.postValue(it)
                    } ?: kotlin.run {
                        showNonEmptyToast(result.message)
                    }
                } else {
                    showNonEmptyToast(result.message)
                }
            }
            dsl.onFail {
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

}
