/*
 * Exposes pay panels through the ARouter path "/pay/provider_service". Each panel request creates
 * one of three dialogs and packs the caller's amounts, price status and post-card destination into
 * that dialog's arguments. The dialog is then shown on the given FragmentManager. The three panels
 * differ only in the dialog class and in whether a balance is passed. The phone-card request opens
 * no UI and hands the request straight back to the callback.
 */
package com.quamedex.moduleindonesiapay.arouter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.modulecommonex.pay.PayRouterService
import com.quamedex.moduleindonesiapay.ui.dialog.IndonesiaQuickRechargeDialog
import com.quamedex.moduleindonesiapay.ui.dialog.QuickRechargeDialog
import com.quamedex.moduleindonesiapay.ui.dialog.RechargeLoadingDialog

@Route(path = "/pay/provider_service")
class PayRouterServiceImpl : PayRouterService {
    /**
     * Nothing to set up, so the router may call this at any time.
     */
    override fun init(context: Context) {
    }

    /**
     * 带余额信息的支付面板
     */
    override fun openPayWithBalance(
        fm: FragmentManager,
        rechargeAmount: Double,
        minAmount: Double,
        orderAmount: Double,
        balanceAmount: Double,
        portfolioPriceStatus: Int,
        postCardPath: String,
        postCardBundle: Bundle?,
    ) {
        val dialog = RechargeLoadingDialog()
        // These keys are shared by all three panels, so any dialog reading them must use exactly
        // these strings.
        dialog.arguments = Bundle().apply {
            putDouble("recharge_amount", rechargeAmount)
            putDouble("min_amount", minAmount)
            putDouble("order_amount", orderAmount)
            putDouble("balance_amount", balanceAmount)
            putInt("portfolioPriceStatus", portfolioPriceStatus)
            putString("param_postCardPath", postCardPath)
            // A null postCardBundle is stored as null, so readers must handle its absence.
            putBundle("param_postCardBundle", postCardBundle)
        }
        dialog.show(fm)
    }

    /**
     * 不带余额信息的支付面板
     */
    override fun openPayWithCoupon(
        fm: FragmentManager,
        rechargeAmount: Double,
        minAmount: Double,
        orderAmount: Double,
        portfolioPriceStatus: Int,
        postCardPath: String,
        postCardBundle: Bundle?,
    ) {
        val dialog = QuickRechargeDialog()
        // No balance_amount is put here, so a Bundle.getDouble read of it in the dialog yields
        // 0.0.
        dialog.arguments = Bundle().apply {
            putDouble("recharge_amount", rechargeAmount)
            putDouble("min_amount", minAmount)
            putDouble("order_amount", orderAmount)
            putInt("portfolioPriceStatus", portfolioPriceStatus)
            putString("param_postCardPath", postCardPath)
            putBundle("param_postCardBundle", postCardBundle)
        }
        dialog.show(fm)
    }

    override fun openPayWithDiscount(
        fm: FragmentManager,
        rechargeAmount: Double,
        minAmount: Double,
        orderAmount: Double,
        balanceAmount: Double,
        portfolioPriceStatus: Int,
        postCardPath: String,
        postCardBundle: Bundle?,
    ) {
        // Same arguments as openPayWithBalance, including balance, but shown in a different dialog
        // class.
        val dialog = IndonesiaQuickRechargeDialog()
        dialog.arguments = Bundle().apply {
            putDouble("recharge_amount", rechargeAmount)
            putDouble("min_amount", minAmount)
            putDouble("order_amount", orderAmount)
            putDouble("balance_amount", balanceAmount)
            putInt("portfolioPriceStatus", portfolioPriceStatus)
            putString("param_postCardPath", postCardPath)
            putBundle("param_postCardBundle", postCardBundle)
        }
        dialog.show(fm)
    }

    /**
     * The callback runs synchronously, before this method returns.
     */
    override fun openPhonecardPay(
        supportFragmentManager: FragmentManager,
        param: PhonecardPayInfo,
        cb: (Any?) -> Unit,
    ) {
        // The card is recharged by the caller, with the card details handed back.
        cb(param)
    }
}
