/*
 * Drives a phone-card recharge flow: it loads pay methods and zero-activity page data, submits a
 * card recharge and looks up a trade's outcome. Results leave through MutableLiveData fields that
 * getter methods hand to observers. doRechargeInfo posts the created recharge to rechargeInfo.
 * pollingQueryPurchaseResult queries a trade by its number and passes the answer to
 * handleRechargeResult. That method uses the shared resultHandled flag, so the close event, click
 * analytics and rechargeResult post happen at most once per view model instance.
 */
package com.quamedex.moduleactive.pay.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.api.ActiveApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

class RechargeVM : QuameDexBaseViewModel() {
    private val rechargeInfo = MutableLiveData<CreateRechargeBean>()
    private val payWayList = MutableLiveData<List<RechargeMethodItem>>()
    private val rechargeResult = MutableLiveData<Any>()
    private val networkError = MutableLiveData<Boolean>()
    private var zeroActiveInfo = MutableLiveData<ZeroActiveBean?>()
    /**
     * Set by the first handled success or failure outcome and never cleared in this class, so
     * later query answers on the same instance change nothing.
     */
    private var resultHandled: Boolean = false

    /**
     * Runs on GlobalScope rather than the view model's scope, so the report is not cancelled with
     * the view model. The server's pay flags decide which install-attribution events fire, and
     * both can fire for one trade.
     */
    private fun executeEventReport(money: Double, tradeNo: String) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val resultMsg = ActiveApiService.sJavaService.getUserPayFlag(
                    RequestParams.create()
                )
                if (resultMsg.isSuccessful) {
                    resultMsg.data?.let {
                        // Parses the data via its string form. A missing flag reads as 0 through
                        // optInt, so no event is sent.
                        val payFlagInfo = JSONObject(it.toString())
                        //首次充值成功
                        if (payFlagInfo.optInt("firstPayFlag") == 1) {
                            EventTracking.eventRechargeSuccess(
                                "ug_recharge_succeed",
                                money,
                                tradeNo
                            )
                        }
                        //首次注册并充值成功
                        if (payFlagInfo.optInt("firstRegisterAndPayFlag") == 1) {
                            EventTracking.eventRechargeSuccess(
                                "ug_recharge_registration",
                                money,
                                tradeNo
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stage 0 means the trade query reported failure, and stage 1 means it returned a bean. Stage
     * 2 comes from a thrown query and matches no branch, so it leaves resultHandled unset and a
     * later poll can still settle the trade.
     */
    private fun handleRechargeResult(rechargeBean: RechargeSuccessBean?, stage: Int, tradeNo: String?) {
        when(stage){
            0 -> {
                //充值失败
                if(!resultHandled) {
                    resultHandled = true
                    LiveEventBus.get<Boolean>("web_close_event").post(true)
                    JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE,
                        mapOf("status" to "失败", "recharge_id" to tradeNo.orEmpty())
                    )
                    // The failure is posted as the Boolean true, while success posts the bean
                    // itself. Observers of the Any-typed rechargeResult tell the two apart by
                    // type.
                    rechargeResult.postValue(true)
                }
            }
            1 -> {
                //充值成功
                if(rechargeBean!!.rechargeStatus == 1) {
                    if (!resultHandled) {
                        resultHandled = true
                        LiveEventBus.get<Boolean>("web_close_event").post(true)
                        JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(JJEventAnalytics.EventCategory.EC_RECHARGE,
                            mapOf("status" to "成功", "recharge_id" to rechargeBean.tradeNo)
                        )
                        // The reported amount is incomeAmount from the server bean, not the amount
                        // the user entered.
                        executeEventReport(rechargeBean.incomeAmount, rechargeBean.tradeNo)
                        rechargeResult.postValue(rechargeBean)
                    }
                }
            }
        }
    }

    /**
     * Shows the default loading UI, then builds the JSON body: fixed pay-via and source codes, the
     * card fields in a nested object, and the total.
     */
    fun doRechargeInfo(payInfo: PhonecardPayInfo) {
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val request = JSONObject().apply {
                    //支付方式
                    put("payViaCode", 9004)
                    //支付来源
                    put("rechargeFrom", 1)
                    put("phoneCardRequestParam", JSONObject().apply {
                        //充值卡密码
                        put("scrapingPin", payInfo.cardSecret)
                        //充值卡序列号
                        put("scrapingSerial", payInfo.cardNumber)
                        //充值卡类型
                        put("scrapingType", payInfo.realOperatorName.uppercase())
                    })
                    //充值金额
                    put("rechargeTotal", payInfo.realAmount)
                }
                val resultMsg = ActiveApiService.sJavaService.createRecharge(
                    RequestParams.create(request.toString())
                )
                // Needs both a success flag and non-null data. Otherwise the server message is
                // toasted, and showNonEmptyToast is expected to skip an empty message.
                if (resultMsg.isSuccessful && resultMsg.data != null) {
                    rechargeInfo.postValue(resultMsg.data)
                    return@safeCoroutine
                }
                //充值失败
                showNonEmptyToast(resultMsg.message)

            }
            // Handles exceptions thrown inside safeCoroutine, such as network errors, with a
            // generic failure toast in place of a server message.
            onFail {
                //充值失败
                showToast(R.string.str_fail_to_recharge_please_try_again_later)
            }
        }
    }

    /**
     * Observed by the UI for the created recharge; posts happen off the main thread through
     * postValue.
     */
    fun getRechargeInfo(): MutableLiveData<CreateRechargeBean> {
        return rechargeInfo
    }

    fun getPayWayList() : MutableLiveData<List<RechargeMethodItem>> {
        return payWayList
    }
    fun rechargeResult() : MutableLiveData<Any> {
        return rechargeResult
    }
    fun zeroActiveInfo() : MutableLiveData<ZeroActiveBean?> {
        return zeroActiveInfo
    }

    /**
     * Posts whatever list comes back, even when the call is not successful, and falls back to an
     * empty list when data or item is null. Observers therefore always get a non-null list, unless
     * the call throws.
     */
    fun getRechargePayWayInfo() {
        launchUI {
            safeCoroutine {
                val resultMsg = ActiveApiService.sJavaService.getPayMethodList(
                    RequestParams.create(mapOf("payViaSwitch" to 1))
                )
                payWayList.postValue(resultMsg.data?.item?:emptyList())
                return@safeCoroutine
            }
        }
    }

    /**
     * Observers of zeroActiveInfo should treat null as "no data", because a failed response and a
     * thrown error both post null.
     */
    fun getZeroActiveInfoRequest(context: Context){
        // With no network, no request is made; networkError is posted and a toast tells the user.
        if(!NetworkUtils.isAvailable(context)){
            networkError.postValue(true)
            showToast(R.string.str_here_no_network_please_check)
            return
        }
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                // Sent as an empty map, so the request carries no user-behavior fields.
                val userBehavior = mutableMapOf<String, Any>()
                val resultMsg = ActiveApiService.sJavaService.getZeroActivePage(
                    RequestParams.create(userBehavior)
                )
                if (resultMsg.isSuccessful) {
                    zeroActiveInfo.postValue(resultMsg.data)
                    return@safeCoroutine
                }
                zeroActiveInfo.postValue(null)
            }
            onFail {
                zeroActiveInfo.postValue(null)
            }
        }
    }

    /**
     * Makes one lookup per call and does no repeating itself, so the caller must call it again to
     * poll.
     */
    fun pollingQueryPurchaseResult(tradeNo: String) {
        launchUI {
            safeCoroutine {
                val request = mapOf("tradeNo" to tradeNo)
                val resultMsg = ActiveApiService.sJavaService.getPayInfo(
                    RequestParams.create(request)
                )
                // The cast lets a null data value through as null, so a successful call without
                // data is handled as a failure at stage 0.
                val rechargeBean = resultMsg.data as RechargeSuccessBean?
                if(rechargeBean!=null && resultMsg.isSuccessful){
                    //查询成功
                    handleRechargeResult(rechargeBean, 1, tradeNo)
                    return@safeCoroutine
                }
                //充值失败
                handleRechargeResult(null, 0, tradeNo)
            }
            onFail {
                //查询失败
                handleRechargeResult(null, 2, tradeNo)
            }
        }
    }

    /**
     * Sends an order-funnel tracking event for the given goods, with the page location fixed to
     * the recharge page label.
     */
    fun reportGoodsToOrder(goodsId:String, eventCode:EventCodeEnum){
        // 上报商品到订单埋点
        val goodsToOrderReportBean =
            GoodsToOrderReportBean(
                eventCode = eventCode.code,
                businessId = goodsId,
                pageLocation = "充值页",
            )
        // Uses the current context from DFContextPotion, so this needs no Context argument from
        // the caller.
        EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext,goodsToOrderReportBean)
    }
}
