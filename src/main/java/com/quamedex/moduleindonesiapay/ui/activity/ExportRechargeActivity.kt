/*
 * Handles a deep link that carries encrypted order and pay-method ids, then polls the recharge
 * result. It stops on a success bean, on any other result, or on the timeout callback. initEvent
 * first registers the result observer and then parses the link. Any missing piece finishes the
 * screen with a fade: no link data, no login token, a wrong scheme or host, or empty ids. On
 * success it either posts a delayed auto-order event or opens RechargeSuccessActivity, then closes
 * RechargeActivity and itself.
 */
package com.quamedex.moduleindonesiapay.ui.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.state.AppState
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.RechargeSuccessBean
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.ActivityExportRechargeBinding
import com.quamedex.moduleindonesiapay.ui.vm.RechargeLoopingVM
import com.quamedex.moduleindonesiapay.ui.vm.RechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus

class ExportRechargeActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityExportRechargeBinding>() {

    /**
     * Both view models are scoped to this activity and created on first use.
     */
    private val rechargeVM by lazy { ViewModelProvider(this).get(RechargeVM::class.java).also { it.bindOwner(this) } }
    private val rechargeLoopingVM by lazy { ViewModelProvider(this).get(RechargeLoopingVM::class.java) }

    override fun overrideStatusBar(lightStatusBar: Boolean, transparentStatusBar: Boolean, statusBarColor: Int) {
        // Forces a light, transparent status bar whatever the caller asked for; only the colour is
        // passed through.
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun getViewBinding() = ActivityExportRechargeBinding.inflate(layoutInflater)

    override fun initEvent() {
        // Every emitted value ends the flow. Both branches cancel polling and dismiss the loader
        // before finishing, so no further query outlives the screen.
        rechargeVM.resultLiveData.observe(this) { bean ->
            if (bean is RechargeSuccessBean) {
                rechargeLoopingVM.cancel()
                rechargeVM.defUI.dismissDialogEvent().call()
                val appState = AppState
                // The quick_recharge flag in the shared AppState bundle chooses between
                // auto-ordering and the success screen.
                if (appState.bundle.getBoolean("quick_recharge")) {
                    // The same bundle is posted after 500 ms instead of opening any screen.
                    LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically").postDelay(appState.bundle, 500)
                } else {
                    LiveEventBus.get<Any>("pay_recharge_success").post(true)
                    // The fee is the difference between the two amounts, for example rechargeTotal
                    // 100 and incomeAmount 97 give a handling_fee of 3.
                    startActivity(
                        Intent(this, RechargeSuccessActivity::class.java)
                            .putExtra("recharge_money", bean.incomeAmount)
                            .putExtra("handling_fee", bean.rechargeTotal - bean.incomeAmount)
                            .putExtra("param_postCardPath", appState.text)
                            .putExtra("param_postCardBundle", appState.bundle)
                    )
                }
                EventTracking.eventPurchase(bean.incomeAmount, bean.tradeNo)
                // Also closes any open RechargeActivity, so the user does not land back on the
                // recharge form.
                DFContextPotion.activityTracker.finishActivityByCls(RechargeActivity::class.java)
                finish()
                overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
            } else {
                rechargeLoopingVM.cancel()
                rechargeVM.defUI.dismissDialogEvent().call()
                showNonEmptyToast(getStringRes(R.string.str_transaction_failed))
                finish()
                overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
            }
        }
        handleDeepLink()
    }

    /**
     * Back is ignored, so the screen leaves only through the code paths that call finish.
     */
    override fun onBackPressed() {
    }

    /**
     * 处理深度链接并查询充值结果
     */
    private fun handleDeepLink() {
        intent.data?.let { data ->
            // 检查是否已登录
            val token = userCache.string("user_token")
            // An empty token means no logged-in user, so nothing is queried.
            if (token.isNotEmpty()) {
                // 检查URI scheme 或 host 并处理
                if (data.scheme == "garronia" || data.host == "vn.recharge") {
                    // A null from decryption becomes an empty string, which the check below treats
                    // as a bad link.
                    val orderId = CipherUtils.decrypt(data.getQueryParameter("orderid"), "PLACEHOLDER_DECRYPT_KEY") ?: ""
                    val payviaId = CipherUtils.decrypt(data.getQueryParameter("viaid"), "PLACEHOLDER_DECRYPT_KEY") ?: ""
                    if (orderId.isNotEmpty() && payviaId.isNotEmpty()) {
                        // No transaction id is available from the link, so null is passed.
                        loopRequestRechargeStatus(orderId, null, payviaId)
                    } else {
                        finish()
                        overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
                    }
                } else {
                    finish()
                    overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
                }
            } else {
                finish()
                overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
            }
        } ?: run {
            finish()
            overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
        }

    }

    /**
     * 轮询查询支付结果
     */
    private fun loopRequestRechargeStatus(orderId: String?, transactionId: String?, payviaId: String?) {
        // Null ids skip polling and go straight to the timeout dialog.
        if (orderId != null && payviaId != null) {
            showNonEmptyToast(getStringRes(R.string.str_please_wait_for_recharge_result))
            rechargeVM.defUI.showDialogEvent().call()
            // 轮询参数
            val maxRetries = 10       // 最大重试次数
            val interval = 2000L      // 每次间隔 2 秒
            rechargeLoopingVM.startLooping(
                maxRetries,
                interval,
                {
                    // Each attempt queries by orderId only; results arrive through the
                    // resultLiveData observer registered in initEvent.
                    rechargeVM.pollingQueryPurchaseResult(orderId)
                },
                {
                    // This second callback dismisses the loader and shows the timeout dialog.
                    rechargeVM.defUI.dismissDialogEvent().call()
                    dealRechargeException()
                }
            )
        } else {
            dealRechargeException()
        }
    }

    /**
     * 显示充值异常弹窗
     */
    private fun dealRechargeException() {
        // The dialog cannot be dismissed without pressing OK, which posts web_close_event and
        // closes this screen.
        DialogBasicStyle.generate {
            setContent(getStringRes(R.string.str_query_recharge_result_timeout))
            setPositiveButton(getStringRes(R.string.str_ok)) {
                LiveEventBus.get<Any>("web_close_event").post(true)
                finish()
                overridePendingTransition(R.anim.alpha_in_activity, R.anim.alpha_out_activity)
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }

}
