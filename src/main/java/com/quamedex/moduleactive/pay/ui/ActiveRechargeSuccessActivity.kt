/*
 * Shows the result screen after a successful recharge, using the amount, handling fee, recharge
 * type and banner image URL passed in as arguments. initView places the title bar below the
 * transparent status bar and fills in the amounts with SpanFactory spans. It sizes a full-width
 * banner and loads the image into it, calls the user service's logoutUser and then schedules a
 * return after two seconds through a main-thread Handler. The back arrow in initEvent and the
 * timer both end by calling onBackPressed. onDestroy clears the Handler so the delayed return
 * cannot fire after the screen is gone.
 */
package com.quamedex.moduleactive.pay.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActivityActiveRechargeSuccessBinding
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.UserRouterFacade

class ActiveRechargeSuccessActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityActiveRechargeSuccessBinding>() {
    /**
     * These four values are read from the launch arguments under the keys shown.
     */
    private val rechargeMoney by argDouble("recharge_money")
    private val handlingFee by argDouble("handling_fee")
    private val rechargeType by argString("recharge_type")
    private val successImg by argString("success_img")
    /**
     * The Handler is created lazily on the main looper, so the delayed back action runs on the UI
     * thread.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun overrideStatusBar(
        lightStatusBar: Boolean,
        transparent: Boolean,
        colorRes: Int
    ) {
        // The passed-in flags are ignored, so the status bar here is always light and transparent.
        super.overrideStatusBar(true, true, colorRes)
    }
    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object :OnLeftClickListener{
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun getViewBinding(): ActivityActiveRechargeSuccessBinding {
        return ActivityActiveRechargeSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.apply {
            // This cast assumes the title bar sits inside a LinearLayout. The top margin keeps the
            // bar below the transparent status bar.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = getStatusBarHeight()
            }
        }
        binding.titleBar.setTitle(R.string.str_recharge_success)
        binding.ivStateLogo.setImageResource(R.drawable.icon_recharge_success)
        binding.tvStateName.setText(R.string.str_transaction_success)
        val span = SpanFactory.createSpan(rechargeMoney, textSize = 35, unitTextSize = 20).create()
        // This prefixes a "+" at size 30 before the large amount span; for example, 50.0 is shown
        // as +50.0.
        binding.tvRechargeMoney.text = SpanUtils()
            .append("+")
            .setFontSize(30, true)
            .append(span)
            .create()
        binding.tvRechargeAmount.text = SpanFactory.createSpan(rechargeMoney).create()
        // For type "9004" the displayed amount includes the fee; for example, 100.0 plus 2.0 shows
        // 102.0. Every other type shows rechargeMoney alone.
        if (rechargeType == "9004") {
            binding.tvRechargeAmount.text = SpanFactory.createSpan(rechargeMoney + handlingFee).create()
        }
        // A fee of zero or below shows the free-limit text instead of a number.
        if (handlingFee > 0) {
            binding.tvHandlingFee.text = SpanFactory.createSpan(handlingFee).create()
        }else{
            binding.tvHandlingFee.setText(R.string.str_free_limit)
        }

        // Banner spans the screen width at a fixed aspect ratio
        val bannerImgWidth = CommonUtil.getScreenWidth(this@ActiveRechargeSuccessActivity)
        binding.bannerImgView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The height is 0.347 of the screen width, truncated; for example, a width of 1080
                // gives a height of 374.
                height = (bannerImgWidth * 0.347).toInt()
                width = bannerImgWidth
            }
        }
        // The same clear drawable is used while loading and on error, so a failed load leaves the
        // banner blank.
        binding.bannerImgView.loadImage(this, successImg, 0, placeholder = R.drawable.clear_background
            , error = R.drawable.clear_background)

        // The user's info is refreshed (logoutUser only syncs it) as soon as this screen is set up,
        // before the automatic exit.
        UserRouterFacade.getService()?.logoutUser()
        // Leave the page automatically after two seconds
        mHandler.postDelayed({ onBackPressed() }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null drops all pending work, including the two-second onBackPressed.
        mHandler.removeCallbacksAndMessages(null)
    }

}
