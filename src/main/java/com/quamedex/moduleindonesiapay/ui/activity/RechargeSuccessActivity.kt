/*
 * Shows the result screen after a recharge succeeds and decides where the user goes next.
 * Navigation data and amounts arrive as intent extras read through delegated properties. initView
 * fills the amount, fee and button label, fixes the activity result, and resets the shared
 * AppState. The main button then calls navigateAfterSuccess, which takes the same branch on
 * postCardPath as the button label did.
 */
package com.quamedex.moduleindonesiapay.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.state.AppState
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.ActivityRechargeSuccessBinding
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import router.RouterProvider
import router.UserRouterFacade

/**
 * 充值成功页面
 *
 */
class RechargeSuccessActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityRechargeSuccessBinding>() {
    // 跳转租车界面
    private val postCardPath: String by argString("param_postCardPath")
    /**
     * Forwarded unchanged to the route in postCardPath when that route is followed.
     */
    private val postCardBundle: Bundle by argBundle("param_postCardBundle")
    private val appotaSn: String by argString("appota_sn")
    private val rechargeMoney: Double by argDouble("recharge_money")
    /**
     * Values above zero are shown as an amount; zero or negative shows the free-limit text
     * instead.
     */
    private val handingFee: Double by argDouble("handling_fee")
    private val rechargeType: String by argString("recharge_type")

    /**
     * Ignores the caller's isDark and drawBackground and always forces both to true, keeping only
     * the supplied background colour.
     */
    override fun overrideStatusBar(
        isDark: Boolean,
        drawBackground: Boolean,
        backgroundColor: Int
    ) {
        super.overrideStatusBar(true, true, backgroundColor)
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                // Result code 234 is set again before going back, matching the value already set
                // in initView.
                setResult(234)
                onBackPressed()
            }
        })
        binding.btnGobackHomepage.setOnClickListener { navigateAfterSuccess() }
    }

    override fun initView() {
        // Setting the result here means the caller gets 234 however the screen is closed,
        // including by the system back key.
        setResult(234)

        with(binding.titleBar) {
            // The cast assumes the title bar's parent is a LinearLayout; any other parent type
            // throws ClassCastException. The layout params are assigned back so the new top margin
            // of one status-bar height is applied.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.topMargin = getStatusBarHeight()
            layoutParams = lp
        }

        with(binding) {
            tvAppotaSnHead.visibility = View.GONE
            tvAppotaSn.visibility = View.GONE
            titleBar.setTitle(R.string.str_recharge_success)
            ivStateLogo.setImageResource(R.drawable.img_recharge_success)
            tvStateName.setText(R.string.str_transaction_success)
            // The plus sign, currency symbol and amount get sizes 30, 20 and 35 in one styled
            // string; the plain amount line below repeats the value without styling.
            tvRechargeMoney.text = SpanUtils()
                .append("+")
                .setFontSize(30, true)
                .append(FormatUtils.getCurrencySymbol())
                .setFontSize(20, true)
                .append(FormatUtils.formatNumber(rechargeMoney))
                .setFontSize(35, true)
                .create()
            tvRechargeAmount.text =
                FormatUtils.getCurrencySymbol() + FormatUtils.formatNumber(rechargeMoney)
            if (handingFee > 0) {
                tvHandlingFee.text =
                    FormatUtils.getCurrencySymbol() + FormatUtils.formatNumber(handingFee)
            } else {
                tvHandlingFee.setText(R.string.str_free_limit)
            }
            // The label uses the same test as navigateAfterSuccess, so the button text matches
            // where the tap will lead.
            if (postCardPath.isNotEmpty()) {
                btnGobackHomepage.setText(R.string.str_goback_rent)
            } else {
                btnGobackHomepage.setText(R.string.str_goback_homepage)
            }
        }

        // Runs as soon as the view is built, before any tap. logoutUser only refreshes the user's
        // info in the background, so the new balance shows; the shared AppState is reset.
        UserRouterFacade.getService()?.logoutUser()
        AppState.text = null
        AppState.bundle = Bundle()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 根据充值成功的页面跳转进而跳转到将要跳转的页面
     */
    private fun navigateAfterSuccess() {
        // A non-empty path routes there with postCardBundle and finishes this screen. Otherwise
        // the home service, if present, shows the home tab and this activity stays open.
        if (postCardPath.isNotEmpty()) {
            // 跳转租车界面
            RouterProvider.getInstance()
                .build(postCardPath)
                .with(postCardBundle)
                .navigation()
            finish()
        } else {
            HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
        }
    }

    override fun getViewBinding(): ActivityRechargeSuccessBinding {
        return ActivityRechargeSuccessBinding.inflate(layoutInflater)
    }

}
