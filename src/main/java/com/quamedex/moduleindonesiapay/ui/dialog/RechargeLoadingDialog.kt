/*
 * Runs a recharge flow inside a centered dialog with no dim behind it. Setup first fetches a
 * token, then the list of pay ways, and picks the pay way whose code renders as "9005". It creates
 * an order for the larger of the requested amount and that pay way's minimum, then passes the
 * order to RechargeVM.startRecharge with currency, country and language chosen by the device
 * region. The fields tokenInfo, selectedMethod, amountMin and createRechargeBean are filled by
 * earlier observers and read by later ones, so the flow depends on that order of arrival. The
 * result-code LiveData, the web notify event and the onActivityResult prompt all lead to
 * startRechargeStatusQuery, which polls through RechargeLoopingVM while a loading view is shown. A
 * success result stores the new balance, posts the AppState bundle and closes the dialog, while a
 * failure hides the loading view and shows a toast.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.state.AppState
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogRechargeLoadingBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeLoopingVM
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import recharge.RechargeConfigHelper
import router.UserRouterFacade
import kotlin.math.ceil

/**
 * 充值Loading弹窗
 */
class RechargeLoadingDialog : QuameDexAppDialogFragment<DialogRechargeLoadingBinding>() {

    /** 选中的充值方式 */
    private var selectedMethod: RechargeMethodItem? = null

    /** 标记是否已收到充值成功回调 */
    private var rechargeNotified = false

    /** 充值方式最小金额 */
    private var amountMin: Double = 0.0

    /** 订单金额 */
    private val orderAmount by argDouble("order_amount")

    /** 充值金额 */
    private val rechargeAmount by argDouble("recharge_amount")

    private val balanceAmount by argDouble("balance_amount")

    private val portfolioPriceStatus by argInt("portfolioPriceStatus")

    /**
     * Read once when the dialog is constructed, with an empty-string default, while startRecharge
     * reads the user id from the cache again at call time.
     */
    private val userId = userCache.string("user_id", "")

    /**
     * Set by the orderLiveData observer and null until then, so any status query requested before
     * an order exists falls through to the timeout dialog.
     */
    private var createRechargeBean: CreateRechargeBean? = null

    /**
     * Set by the tokenLiveData observer; if its data is null when the order arrives, startRecharge
     * is not called at all.
     */
    private var tokenInfo: IndonesiaTokenInfo? = null

    /**
     * The store expression always yields this dialog's own viewModelStore, so the VM is created
     * lazily on first use in initView and is tied to the dialog rather than the activity.
     */
    private val rechargeVM: RechargeVM by lazy {
        val store = if (false) requireActivity().viewModelStore else viewModelStore
        ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(RechargeVM::class.java).also {
            it.bindOwner(this@RechargeLoadingDialog)
        }
    }

    /**
     * Scoped the same way as rechargeVM, but not bound with bindOwner.
     */
    private val rechargeLoopingVM: RechargeLoopingVM by lazy {
        val store = if (false) requireActivity().viewModelStore else viewModelStore
        ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(RechargeLoopingVM::class.java)
    }

    /**
     * Returns the larger of the two amounts, matching the amount sent to createIndonesiaOrder. For
     * example, rechargeAmount 5000 with amountMin 10000 gives 10000; when the two are equal,
     * amountMin is returned with the same value.
     */
    private fun getPayAmount(): Double {
        return if (rechargeAmount > amountMin) rechargeAmount else amountMin
    }

    override fun initDialogStyle() {
        setGravity(Gravity.CENTER)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogRechargeLoadingBinding {
        return DialogRechargeLoadingBinding.inflate(inflater, container, false)
    }

    /**
     * For request code 16, waits one second and then asks the user whether to query the result,
     * unless a web notify event has already set rechargeNotified within that second.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 16) {
            lifecycleScope.safetyLaunch {
                delay(1000)
                if (!this@RechargeLoadingDialog.rechargeNotified) {
                    UserRouterFacade.getService()?.logoutUser()
                    DialogBasicStyle.generate {
                        setContent(getStringRes(dialogContext, R.string.str_query_recharge_result_statue_tips))
                        setPositiveButton(getStringRes(dialogContext, R.string.str_purchase_success)) {
                            startRechargeStatusQuery(
                                createRechargeBean?.tradeNo,
                                createRechargeBean?.transactionId,
                                selectedMethod?.payViaCode.toString()
                            )
                        }
                        // The negative button only logs click analytics with status "取消" and
                        // starts no query.
                        setNegativeButton(getStringRes(dialogContext, R.string.str_purchase_cancel)) {
                            JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                                JJEventAnalytics.EventCategory.EC_RECHARGE,
                                mapOf("status" to "取消")
                            )
                        }
                        setCancelable(false)
                    }.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * The window attributes are reassigned after dimAmount is set to 0 so the change applies to
     * the window, and touching outside the dialog cancels it.
     */
    override fun onStart() {
        super.onStart()
        val layoutParams = dialog?.window?.attributes
        layoutParams?.dimAmount = 0f
        val window = dialog?.window
        if (window != null) {
            window.attributes = layoutParams
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Copies the postcard path and bundle arguments into AppState, using an empty Bundle when the
     * argument is absent; the success handler later posts that bundle.
     */
    override fun initView() {
        AppState.apply {
            text = argString("param_postCardPath").value
            bundle = argBundle("param_postCardBundle").value ?: Bundle()
        }
        // 上报充值转化页事件
        rechargeVM.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_PAGE)
        // 获取印尼Token
        rechargeVM.getIndonesiaToken()
        // 印尼Token
        rechargeVM.tokenLiveData.observe(this) {
            tokenInfo = it
            // The pay-way request is only made after a token arrives, so tokenInfo is already set
            // when the order observer runs.
            rechargeVM.getRechargePayWayInfo()
        }
        // 充值方式信息
        rechargeVM.payWayLiveData.observe(this) {
            // A null list does nothing; each entry matching "9005" triggers its own
            // createIndonesiaOrder call and overwrites selectedMethod and amountMin.
            it?.forEach { payWay ->
                // 筛选出印尼的充值方式
                if (payWay.payViaCode.toString() == "9005") {
                    selectedMethod = payWay
                    amountMin = RechargeConfigHelper.load(selectedMethod!!).amountMin.toDouble()
                    if (selectedMethod == null) {
                        showNonEmptyToast(getStringRes(dialogContext, R.string.str_choose_recharge_way))
                        return@observe
                    }
                    // For example, rechargeAmount 20000 with a minimum of 10000 orders 20000,
                    // while 8000 orders 10000. The order currency is always "IDR", whatever the
                    // region branch later chooses.
                    if (rechargeAmount > amountMin) {
                        rechargeVM.createIndonesiaOrder(
                            rechargeAmount,
                            "9005",
                            "IDR"
                        )
                    } else {
                        rechargeVM.createIndonesiaOrder(amountMin, "9005", "IDR")
                    }
                }
            }
        }
        // 创建订单返回
        rechargeVM.orderLiveData.observe(this) {
            // The amount is rounded up before being sent. For example, a pay amount of 10000.4
            // becomes ceil 10001.0, which is passed as the string "10001.0".
            createRechargeBean = it
            val payAmount = getPayAmount()
            // Regions are tested in the order Indonesia, Thailand, Philippines, Malaysia and the
            // first match wins; with no match, startRecharge is skipped. The branches differ only
            // in currency, country code, subject text and language.
            tokenInfo?.data?.let { tokenData ->
                if (RegionInputValidator.isIndonesia(requireContext())) {
                    rechargeVM.startRecharge(
                        "YOUR_PAYERMAX_APP_ID",
                        createRechargeBean?.tradeNo ?: "",
                        ceil(payAmount).toString(),
                        "IDR",
                        "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                        "Starplay",
                        userCache.string("user_id"),
                        tokenData,
                        "ID",
                        "",
                        "",
                        "STANDARD",
                        "",
                        "",
                        dialogContext.applicationContext,
                        "in"
                    )
                } else if (RegionInputValidator.isThailand(requireContext())) {
                    rechargeVM.startRecharge(
                        "YOUR_PAYERMAX_APP_ID",
                        createRechargeBean?.tradeNo ?: "",
                        ceil(payAmount).toString(),
                        "THB",
                        "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                        "test subject",
                        userCache.string("user_id"),
                        tokenData,
                        "TH",
                        "",
                        "",
                        "STANDARD",
                        "",
                        "",
                        dialogContext.applicationContext,
                        "th"
                    )
                } else if (RegionInputValidator.isPhilippines(requireContext())) {
                    rechargeVM.startRecharge(
                        "YOUR_PAYERMAX_APP_ID",
                        createRechargeBean?.tradeNo ?: "",
                        ceil(payAmount).toString(),
                        "PHP",
                        "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                        "Starplay",
                        userCache.string("user_id"),
                        tokenData,
                        "PH",
                        "",
                        "",
                        "STANDARD",
                        "",
                        "",
                        dialogContext.applicationContext,
                        "en"
                    )
                } else if (RegionInputValidator.isMalaysia(requireContext())) {
                    rechargeVM.startRecharge(
                        "YOUR_PAYERMAX_APP_ID",
                        createRechargeBean?.tradeNo ?: "",
                        ceil(payAmount).toString(),
                        "MYR",
                        "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                        "Starplay",
                        userCache.string("user_id"),
                        tokenData,
                        "MY",
                        "",
                        "",
                        "STANDARD",
                        "",
                        "",
                        dialogContext.applicationContext,
                        "en"
                    )
                }
            }
            UserRouterFacade.getService()?.logoutUser()
        }
        // 充值页面返回结果后查询充值状态
        rechargeVM.resultCodeLiveData.observe(this) {
            // Waits 500 ms and then polls with the pay way fixed to "9005" rather than taken from
            // selectedMethod.
            lifecycleScope.safetyLaunch {
                delay(500)
                startRechargeStatusQuery(
                    createRechargeBean?.tradeNo,
                    createRechargeBean?.transactionId,
                    "9005"
                )
            }
        }
        // 充值结果
        rechargeVM.resultLiveData.observe(this) {
            // Both branches cancel polling and hide the loading view. On success the balance in
            // usableMoneyAfter is cached under "user_money" and AppState.bundle is posted before
            // dismissing. Any other value is treated as a failure.
            if (it is RechargeSuccessBean) {
                rechargeLoopingVM.cancel()
                binding.loadingView.visibility = View.GONE
                userCache.put("user_money", it.usableMoneyAfter)
                LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically")
                    .post(AppState.bundle)
                dismiss()
            } else {
                rechargeLoopingVM.cancel()
                binding.loadingView.visibility = View.GONE
                showNonEmptyToast(getStringRes(dialogContext, R.string.str_transaction_failed))
            }
        }
        // 观察充值成功事件
        LiveEventBusHelper.observeEvent(
            "web_notify_recharge_event",
            String::class.java,
            this
        ) {
            // Only the first event starts a query. The flag is never reset, so later events for
            // this dialog instance are ignored, and the flag also suppresses the onActivityResult
            // prompt.
            if (!rechargeNotified) {
                rechargeNotified = true
                UserRouterFacade.getService()?.logoutUser()
                lifecycleScope.safetyLaunch {
                    delay(500)
                    startRechargeStatusQuery(
                        createRechargeBean?.tradeNo,
                        createRechargeBean?.transactionId,
                        selectedMethod?.payViaCode.toString()
                    )
                }
            }
        }
        // Any close event dismisses the dialog, whatever its Boolean payload.
        LiveEventBusHelper.observeEvent(
            "close_loading_dialog",
            Boolean::class.java,
            this
        ) {
            dismiss()
        }
    }

    /**
     * Polling starts only when both orderId and payWay are non-null; otherwise the timeout dialog
     * is shown.
     */
    private fun startRechargeStatusQuery(
        orderId: String?,
        transactionId: String?,
        payWay: String?
    ) {
        if (orderId != null && payWay != null) {
            showNonEmptyToast(getStringRes(dialogContext, R.string.str_please_wait_for_recharge_result))
            binding.loadingView.visibility = View.VISIBLE
            // Polls at most 30 times, 2000 ms apart, so about 60 seconds before the finish block runs.
            rechargeLoopingVM.startLooping(
                30,
                2000L,
                { rechargeVM.pollingQueryPurchaseResult(orderId) },
                {
                    binding.loadingView.visibility = View.GONE
                    // The loading view is hidden first, and the dialog is dismissed only while it
                    // still exists and is showing, so a finish after teardown does nothing more.
                    if (dialog == null) return@startLooping
                    if (isShowingToUser) {
                        dismiss()
                    }
                }
            )
        } else {
            showRechargeTimeoutDialog()
        }
    }

    /**
     * The prompt cannot be cancelled, so the user must press OK. The labelled call dismisses this
     * loading dialog itself, not just the prompt.
     */
    private fun showRechargeTimeoutDialog() {
        DialogBasicStyle.generate {
            setContent(getStringRes(dialogContext, R.string.str_query_recharge_result_timeout))
            setPositiveButton(getStringRes(dialogContext, R.string.str_ok)) {
                this@RechargeLoadingDialog.dismiss()
            }
            setCancelable(false)
        }.show(childFragmentManager)
    }

}
