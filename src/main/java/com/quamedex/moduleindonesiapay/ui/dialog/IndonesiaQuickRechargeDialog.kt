/*
 * Shows a bottom dialog that tops up the balance when it falls short of an order, then waits for
 * the payment outcome. initData loads a token and the pay-way list, picks the pay-way with code
 * "9005" to set the minimum, creates an order from the button, and starts a region-specific
 * payment when the order arrives. An activity result, a web event-bus message or a result code
 * each lead to startRechargeLoop, which polls the purchase result. Success stores the new balance,
 * posts the saved AppState bundle and closes the dialog; failure only shows a toast.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.CreateRechargeBean
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.RechargeMethodItem
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogQuickRechargeBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeLoopingVM
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.quamedex.moduleindonesiapay.vo.IndonesiaTokenInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import app.state.AppState
import router.UserRouterFacade
import recharge.RechargeConfigHelper
import kotlinx.coroutines.delay
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 印尼 快速充值弹窗（带返回码状态重试）。
 */
class IndonesiaQuickRechargeDialog : QuameDexAppDialogFragment<DialogQuickRechargeBinding>() {

    /**
     * Amounts read from the fragment arguments: orderAmount feeds the first tips text,
     * rechargeAmount is compared with amountMin to size the order, and balanceAmount is shown
     * rounded down.
     */
    private val orderAmount: Double by argDouble("order_amount")
    private val rechargeAmount: Double by argDouble("recharge_amount")
    private val balanceAmount: Double by argDouble("balance_amount")

    private val portfolioPriceStatus: Int by argInt("portfolioPriceStatus")

    private val dp14: Int by lazy { dialogContext.getDimenPixelOffset(R.dimen.dp14) }
    private val dp12: Int by lazy { dialogContext.getDimenPixelOffset(R.dimen.dp12) }

    private val rechargeVM: RechargeVM by viewModel()
    private val loopingVM: RechargeLoopingVM by viewModel()

    /**
     * Set only by the pay-way observer; while it is null the recharge button refuses to create an
     * order.
     */
    private var selectedMethod: RechargeMethodItem? = null
    /**
     * Latest order from orderLiveData; its tradeNo is what every polling path uses, so polling
     * before an order exists ends in the timeout dialog.
     */
    private var createRechargeBean: CreateRechargeBean? = null
    private var tokenInfo: IndonesiaTokenInfo? = null
    /**
     * Starts at 0.0 and is replaced by the selected pay-way's minimum once the pay-way list
     * arrives, so earlier calculations compare against zero.
     */
    private var amountMin = 0.0
    private val userId = userCache.string("user_id", "")
    /**
     * Guard so that the web notification is handled only once and so that the activity-result path
     * skips its confirm dialog once the web event has arrived.
     */
    private var webNotified = false

    /**
     * Pays at least the method minimum, for example rechargeAmount 25000 with amountMin 10000
     * gives 25000, while 4000 with 10000 gives 10000; equal values return amountMin.
     */
    private fun calculatePayableAmount() = if (rechargeAmount > amountMin) rechargeAmount else amountMin

    @SuppressLint("SetTextI18n")
    private fun updateAmountText() {
        binding.apply {
            tvInsufficientAmount.visibility = View.VISIBLE
            tvRechargeAmount.visibility = View.VISIBLE

            // The tips resource must contain an X, because both strTips[0] and strTips[1] are read
            // and a string without X leaves only one element.
            val strTips = dialogContext.getStringRes(R.string.str_recharge_for_appota_tips).split("X")

            tvRechargeAmount.text = SpanUtils().append(strTips[0])
                .append(
                    FormatUtils.getCurrencySymbol() + FormatUtils.formatNumber(orderAmount)
                )
                .setForegroundColor(dialogContext.getColorRes(R.color.color_f6194f))
                .setBold()
                .append(strTips[1])
                .create()

            // Whichever branch runs replaces the tips text set just above. When the shortfall
            // exceeds the minimum, it shows the balance rounded down and the shortfall rounded up,
            // such as balance 1234.7 shown as 1234 and need 5000.2 shown as 5001.
            if (rechargeAmount > amountMin) {
                tvRechargeAmount.text = SpanUtils()
                    .append(dialogContext.getStringRes(R.string.indonesia_current_amount))
                    .append(" " + FormatUtils.getCurrencySymbol() + " " + FormatUtils.formatNumber(floor(balanceAmount)))
                    .append(" ")
                    .append(dialogContext.getStringRes(R.string.indonesia_need_amount))
                    .append(" " + FormatUtils.getCurrencySymbol() + " " + FormatUtils.formatNumber(ceil(rechargeAmount)))
                    .setForegroundColor(dialogContext.getColorRes(R.color.color_f6194f))
                    .setBold()
                    .append(" ")
                    .create()
            } else {
                // Shortfall at or below the minimum: the minimum is shown as the needed amount and
                // the difference is shown as extra, for example amountMin 10000 and rechargeAmount
                // 4000.5 show 5999.5; equal values show 0.
                tvRechargeAmount.text = SpanUtils()
                    .append(dialogContext.getStringRes(R.string.indonesia_current_amount))
                    .append(" " + FormatUtils.getCurrencySymbol() + " " + FormatUtils.formatNumber(floor(balanceAmount)))
                    .append(" ")
                    .append(dialogContext.getStringRes(R.string.indonesia_need_amount))
                    .append(" " + FormatUtils.getCurrencySymbol() + " " + FormatUtils.formatNumber(amountMin))
                    .setForegroundColor(dialogContext.getColorRes(R.color.color_f6194f))
                    .setBold()
                    .append(" ")
                    .append(dialogContext.getStringRes(R.string.indonesia_rest_amount))
                    .append(" " + FormatUtils.getCurrencySymbol() + " " + FormatUtils.formatNumber(amountMin - rechargeAmount) + " ")
                    .append(dialogContext.getStringRes(R.string.indonesia_rest_insert_amount))
                    .create()
            }

        }
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The one-second wait lets a web notification that arrives right after the activity
        // returns set webNotified first, so the confirm dialog only appears when no web
        // notification came.
        if (requestCode == 0x10) {
            lifecycleScope.safetyLaunch {
                delay(1000)
                if (!webNotified) {
                    UserRouterFacade.getService()?.logoutUser()
                    DialogBasicStyle.generate {
                        setContent(dialogContext.getStringRes(R.string.str_query_recharge_result_statue_tips))
                        setPositiveButton(dialogContext.getStringRes(R.string.str_purchase_success)) {
                            // The positive button starts polling with the stored order; if no
                            // method was selected the pay-via argument becomes the text "null"
                            // rather than null.
                            startRechargeLoop(
                                createRechargeBean?.tradeNo,
                                createRechargeBean?.transactionId,
                                selectedMethod?.payViaCode.toString()
                            )
                        }
                        setNegativeButton(dialogContext.getStringRes(R.string.str_purchase_cancel)) {
                            JJEventAnalytics.EventLabel.EL_CLICK_RECHARGE.clickAnalytics(
                                JJEventAnalytics.EventCategory.EC_RECHARGE,
                                mapOf("status" to "取消")
                            )
                        }
                        // The confirm dialog can only be closed through its buttons, and
                        // cancelling records an analytics click with a status entry but does not
                        // poll.
                        setCancelable(false)
                    }.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Shown when polling cannot start or finishes without a result; its only button closes this
     * recharge dialog as well.
     */
    private fun showRechargeTimeoutDialog() {
        DialogBasicStyle.generate {
            setContent(dialogContext.getStringRes(R.string.str_query_recharge_result_timeout))
            setPositiveButton(dialogContext.getStringRes(R.string.str_ok)) { this@IndonesiaQuickRechargeDialog.dismiss() }
            setCancelable(false)
        }.show(childFragmentManager)
    }

    /**
     * Without a trade number or pay-via value nothing is polled and the timeout dialog appears at
     * once. Otherwise a toast and a progress dialog are shown, then loopingVM runs with the values
     * 30 and 2000L, querying the trade number each time; the second lambda hides the progress and
     * shows the timeout dialog. The resultLiveData observer is what cancels the loop.
     */
    private fun startRechargeLoop(tradeNo: String?, transactionId: String?, payVia: String?) {
        if (tradeNo == null || payVia == null) {
            showRechargeTimeoutDialog()
            return
        }
        showNonEmptyToast(dialogContext.getStringRes(R.string.str_please_wait_for_recharge_result))
        rechargeVM.defUI.showDialogEvent().call()

        loopingVM.startLooping(
            30,
            2000L,
            { rechargeVM.pollingQueryPurchaseResult(tradeNo) },
            {
                rechargeVM.defUI.dismissDialogEvent().call()
                showRechargeTimeoutDialog()
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Taps outside no longer dismiss the dialog, so it closes only through the close button, a
        // success result or the timeout dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        rechargeVM.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_PAGE)

        binding.apply {
            tvInsufficientAmount.setTextColor(Color.BLACK)

            // Saves the postcard path and bundle from the arguments into shared AppState, using an
            // empty Bundle when none was passed; that bundle is posted again after a successful
            // recharge.
            AppState.apply {
                text = argString("param_postCardPath").value
                bundle = argBundle("param_postCardBundle").value ?: Bundle()
            }

            ivClose.setOnClickListener { handleCloseClick(it) }

            // The token request runs in parallel with the pay-way request; an order that arrives
            // before the token leaves tokenInfo null and no payment starts.
            rechargeVM.getIndonesiaToken()
            rechargeVM.tokenLiveData.observe(this@IndonesiaQuickRechargeDialog) { tokenInfo = it }

            rechargeVM.getRechargePayWayInfo()
            rechargeVM.payWayLiveData.observe(this@IndonesiaQuickRechargeDialog) {
                // Every item is checked, so when several carry code "9005" the last one wins; a
                // null or non-matching list leaves selectedMethod null and amountMin unchanged.
                it?.forEach { item ->
                    if (item.payViaCode.toString() == "9005") {
                        selectedMethod = item
                        val rechargeMethod = RechargeConfigHelper.load(item)
                        amountMin = rechargeMethod.amountMin.toDouble()

                        updateAmountText()
                    }
                }
            }

            btnRecharge.setOnClickListener { handleCreateOrderClick(it) }

            rechargeVM.orderLiveData.observe(this@IndonesiaQuickRechargeDialog) { bean ->
                createRechargeBean = bean
                // The amount is rounded up before it is turned into text, for example 10000.4
                // becomes "10001.0". Only the first matching region is used, and with no matching
                // region or no token data no payment is started.
                val payableAmount = calculatePayableAmount()

                if (RegionInputValidator.isIndonesia(dialogContext.applicationContext)) {
                    tokenInfo?.data?.let { token ->
                        rechargeVM.startRecharge(
                            "YOUR_PAYERMAX_APP_ID",
                            createRechargeBean?.tradeNo ?: "",
                            ceil(payableAmount).toString(),
                            "IDR",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "Playvault",
                            userCache.string("user_id"),
                            token,
                            "ID",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            dialogContext.applicationContext,
                            "in"
                        )
                    }
                } else if (RegionInputValidator.isThailand(dialogContext.applicationContext)) {
                    tokenInfo?.data?.let { token ->
                        rechargeVM.startRecharge(
                            "YOUR_PAYERMAX_APP_ID",
                            createRechargeBean?.tradeNo ?: "",
                            ceil(payableAmount).toString(),
                            "THB",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "test subject",
                            userCache.string("user_id"),
                            token,
                            "TH",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            dialogContext.applicationContext,
                            "th"
                        )
                    }
                } else if (RegionInputValidator.isPhilippines(dialogContext.applicationContext)) {
                    tokenInfo?.data?.let { token ->
                        rechargeVM.startRecharge(
                            "YOUR_PAYERMAX_APP_ID",
                            createRechargeBean?.tradeNo ?: "",
                            ceil(payableAmount).toString(),
                            "PHP",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "Playvault",
                            userCache.string("user_id"),
                            token,
                            "PH",
                            "",
                            "",
                            "STANDARD",
                            "",
                            "",
                            dialogContext.applicationContext,
                            "en"
                        )
                    }
                } else if (RegionInputValidator.isMalaysia(dialogContext.applicationContext)) {
                    tokenInfo?.data?.let { token ->
                        rechargeVM.startRecharge(
                            "YOUR_PAYERMAX_APP_ID",
                            createRechargeBean?.tradeNo ?: "",
                            ceil(payableAmount).toString(),
                            "MYR",
                            "${Api.baseUrl}api/v1/financecenter/recharge/callback/payermax",
                            "Playvault",
                            userCache.string("user_id"),
                            token,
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

            // web通知
            LiveEventBus.get("web_notify_recharge_event", String::class.java)
                .observe(this@IndonesiaQuickRechargeDialog) { orderId ->
                if (webNotified) return@observe  // 已经处理过，直接忽略
                // Set before the delayed start so that repeated messages during the 500 ms wait
                // are ignored.
                webNotified = true                // 标记已处理
                UserRouterFacade.getService()?.logoutUser()
                lifecycleScope.safetyLaunch {
                    delay(500)
                    startRechargeLoop(
                        createRechargeBean?.tradeNo,
                        createRechargeBean?.transactionId,
                        selectedMethod?.payViaCode.toString()
                    )
                }
            }

            // This path always polls with pay-via "9005" and does not depend on selectedMethod.
            rechargeVM.resultCodeLiveData.observe(this@IndonesiaQuickRechargeDialog) {
                lifecycleScope.safetyLaunch {
                    delay(500)
                    startRechargeLoop(
                        createRechargeBean?.tradeNo,
                        createRechargeBean?.transactionId,
                        "9005"
                    )
                }
            }

            rechargeVM.resultLiveData.observe(this@IndonesiaQuickRechargeDialog) {
                // Both outcomes cancel the loop and hide the progress dialog first so no later
                // poll or timeout dialog follows. Success saves usableMoneyAfter, posts the
                // AppState bundle after 500 ms and closes the dialog; any other result keeps the
                // dialog open with a failure toast.
                if (it is RechargeSuccessBean) {
                    loopingVM.cancel()
                    rechargeVM.defUI.dismissDialogEvent().call()
                    userCache.put("user_money", it.usableMoneyAfter) // 存储充值后的 money
                    // 延迟发布"充值成功并自动下单"事件
                    LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically")
                        .postDelay(AppState.bundle, 500)
                    dismiss()
                } else {
                    loopingVM.cancel()
                    rechargeVM.defUI.dismissDialogEvent().call()
                    showNonEmptyToast(dialogContext.getStringRes(R.string.str_transaction_failed))
                }
            }

            // Requests the pay-way list a second time; each arrival runs the observer above again
            // and refreshes selectedMethod, amountMin and the amount text.
            rechargeVM.getRechargePayWayInfo()
            tvInsufficientAmount.setTextColor(Color.BLACK)

        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogQuickRechargeBinding.inflate(inflater, container, false)

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    /**
     * Order creation needs a selected method and uses the same larger-of rule as
     * calculatePayableAmount, so a rechargeAmount equal to the minimum orders amountMin; the event
     * is reported before the order request.
     */
    private fun handleCreateOrderClick(view: View) {
        if (selectedMethod == null) {
            showNonEmptyToast(dialogContext.getStringRes(R.string.str_choose_recharge_way))
            return
        }
        rechargeVM.reportGoodsToOrder(userId, EventCodeEnum.RECHARGE_CONVERSION_CLICK_CREATE_ORDER)
        if (rechargeAmount > amountMin) rechargeVM.createIndonesiaOrder(rechargeAmount, "9005", "IDR")
        else rechargeVM.createIndonesiaOrder(amountMin, "9005", "IDR")
    }
}
