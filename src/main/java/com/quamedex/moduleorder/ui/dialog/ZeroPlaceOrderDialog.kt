/*
 * Shows a bottom dialog that summarises a zero-rent or discounted rental order from the
 * GoOrderParam in its arguments, works out the amount to pay and places the order once a security
 * check passes. The confirm button, or the autoPlaceOrder flag, starts the SecurityDefenseVM
 * check, and a result code of 0 calls submitOrder with the totalPayAmount computed in initView.
 * SubmitOrderVM then decides how the dialog ends: a success dialog followed by navigation, a
 * top-up through the pay service when balance is short, or a forbid-tips dialog. initView sets the
 * amount and the event category before any order can be submitted.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.GoodsNodeType
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogZeroPlaceOrderBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.DensityUtil
import com.quamedex.libbase.extension.viewModel
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.garronia.box.SandBoxHelper
import loginservice.LoginServiceHolder
import payservice.PayServiceProvider
import router.RouterProvider

class ZeroPlaceOrderDialog : QuameDexAppDialogFragment<DialogZeroPlaceOrderBinding>() {

    companion object {
        /**
         * Stores the param under "payInfo", the key the lazy payInfo reads back, so passing null
         * makes every payInfo?.let block in the dialog a no-op.
         */
        fun newInstance(payInfo: GoOrderParam?): ZeroPlaceOrderDialog {
            val dialog = ZeroPlaceOrderDialog()
            val args = Bundle()
            args.putParcelable("payInfo", payInfo)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Written only in initView and sent as the order amount; it stays 0.0 when payInfo is null.
     */
    private var totalPayAmount: Double = 0.0

    private val payInfo: GoOrderParam? by lazy { this.arguments?.getParcelable("payInfo") }

    /**
     * Bound to the main looper so the delayed navigation after a successful order runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val submitOrderVM by viewModel<SubmitOrderVM>()
    private val securityDefenseVM by viewModel<SecurityDefenseVM>()

    /**
     * Type 3 is sent for orders from ACTIVE_NEW_DISCOUNT_LIST and 2 for every other source; the
     * ids and hours go as strings.
     */
    private fun submitOrder() {
        payInfo?.let {
            submitOrderVM.submitOrder(
                it.hid.toString(), it.rentHours.toString(),
                totalPayAmount, it.gameId.toString(), if (it.orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) 3 else 2
            )
        }
    }

    /**
     * A null ecValue makes !! throw, and an unknown name makes valueOf throw; both are caught and
     * fall back to EC_SUBMIT_ORDER.
     */
    private fun parseEventCategory(): JJEventAnalytics.EventCategory {
        return try {
            JJEventAnalytics.EventCategory.valueOf(payInfo?.ecValue!!)
        } catch (e: Exception) {
            JJEventAnalytics.EventCategory.EC_SUBMIT_ORDER
        }
    }

    private fun initEvent() {
        // Code 0 means the check passed and the order is submitted; 10 shows the uninstall tips;
        // any other code is ignored here.
        securityDefenseVM.securityCodeLiveData.observe(this) {
            when(it) {
                0 -> {
                    submitOrder()
                }
                10 -> {
                    InterceptPlaceOrderDialog.showUninstallTips(requireContext())
                }
            }
        }

        submitOrderVM.submitLiveData.observe(this) {
            val param = mapOf("hid" to payInfo?.hid.toString(), "orderId" to it)
            EventTracking.eventReport("ugm_new_freepage_confirm_click", param)
            // Two refresh events, with "" and "2", are posted 200 ms later so order lists update
            // their status.
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("", 200)
            LiveEventBus.get<String>("order_refresh_for_status").postDelay("2", 200)
            LiveEventBus.get<Boolean>("active_order_success").post(true)
            PaymentSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString("goodsId", payInfo?.hid.toString())
                    putString("orderId", it)
                }
            }.show(parentFragmentManager)

            // Waits one second so the success dialog is seen, then opens the success page;
            // dismissAllowingStateLoss avoids an exception if the state was already saved by then.
            handler.postDelayed({
                RouterProvider.getInstance().build("/order/success")
                    .withString("orderId", it)
                    .withString("goodsId", payInfo?.hid.toString())
                    .navigation()
                dismissAllowingStateLoss()
            }, 1000)
        }

        submitOrderVM.orderLackBalanceLiveData.observe(this) {
            // Asks the pay service for the shortfall, for example orderAmount 30 with
            // balanceAmount 12 gives 18, and the bundle leads back to the rental detail page with
            // autoShow and quick_recharge set.
            PayServiceProvider.getService()?.openPayWithCoupon(
                parentFragmentManager, it.orderAmount - it.balanceAmount,
                it.minAmount, it.orderAmount, -1,
                "/rent/game_video_rent_detail",
                Bundle().apply {
                    putString("id", payInfo?.hid.toString())
                    putString("reservation_hours", payInfo?.rentHours.toString())
                    putBoolean("autoShow", true)
                    putBoolean("quick_recharge", true)
                }
            )
            dismiss()
        }

        submitOrderVM.reportLiveData.observe(this) {
            // Index 0 of the reported value is converted with toInt and index 1 is passed as it
            // is.
            securityDefenseVM.reportOrderSuccessLog("", false, it[1], it[0].toInt())
        }

        // Both this observer and the SecurityDefenseVM one below show the same forbid-tips dialog
        // and close this one.
        submitOrderVM.orderResultLiveData.observe(this) {
            OrderForbidTipsDialog.newInstance(it)
                .show(parentFragmentManager)
            dismiss()
        }

        securityDefenseVM.orderResultLiveData.observe(this) {
            OrderForbidTipsDialog.newInstance(it)
                .show(parentFragmentManager)
            dismiss()
        }
    }

    private fun adjustLayoutSize() {
        val screenWidth = DensityUtil.getRealScreenWidth(context)
        val bgLayoutParams = binding.orderBgImage.layoutParams as ConstraintLayout.LayoutParams
        // For a real screen width of 1080 px the background is 745 px high (1080 × 0.69 = 745.2,
        // truncated) and the order card starts 410 px down.
        bgLayoutParams.height = (screenWidth.toDouble() * 0.69 ).toInt()
        binding.orderBgImage.layoutParams = bgLayoutParams

        val orderLayoutParams = binding.orderLayout.layoutParams as ConstraintLayout.LayoutParams
        orderLayoutParams.topMargin = (screenWidth.toDouble() * 0.38 ).toInt()
        binding.orderLayout.layoutParams = orderLayoutParams
    }

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogZeroPlaceOrderBinding {
        return DialogZeroPlaceOrderBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not close the dialog; only the close button and the order outcomes
        // dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        adjustLayoutSize()

        // Set before any submit so SubmitOrderVM reports under the parsed category.
        submitOrderVM.jjEventCategory = parseEventCategory()

        val screenWidth = CommonUtil.getScreenWidth(context).toDouble()

        payInfo?.let {
            val orderLayoutParams = binding.orderLayout.layoutParams as ConstraintLayout.LayoutParams
            // This top margin replaces the one set in adjustLayoutSize; at 1080 px it is 54 px
            // here and 270 px in the other branch.
            if (it.orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {
                orderLayoutParams.topMargin = (screenWidth * 0.05).toInt()

                binding.titleOrderText.visibility= View.VISIBLE
                binding.closeButton.setImageResource(R.drawable.icon_dialog_close)
                binding.orderBgImage.setImageDrawable(null)
            } else {
                orderLayoutParams.topMargin = (screenWidth * 0.25).toInt()

                binding.titleOrderText.visibility= View.GONE
                binding.closeButton.setImageResource(R.drawable.picture_icon_close)

                if(!it.backImage.isNullOrEmpty()){
                    binding.orderBgImage.loadImage(
                        requireContext(),
                        it.backImage,
                        0,
                        R.drawable.pic3_small_top_round_10,
                        R.drawable.pic3_small_top_round_10)
                } else {
                    binding.orderBgImage.setImageResource(R.drawable.icon_zero_oder_bg)
                }
            }
            binding.orderLayout.layoutParams = orderLayoutParams
            binding.orderRentalHourText.text = "1h"

            binding.orderRentalText.text = SpanFactory.createSpan(it.orderAmount, isBold = false)
                .create()
            binding.orderDepositText.text = SpanFactory.createSpan(it.depositMoney, isBold = false)
                .create()

            // off is the share of the rent still paid: with orderAmount 20, off 0.3 and deposit 5,
            // the discount line shows -14 and the total is 20 × 0.3 + 5 = 11.
            if (it.orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {
                val discount = it.off.toDouble()
                binding.orderRentalDiscountText.text = TextUtils.concat("-", SpanFactory.createSpan(it.orderAmount * (1 - discount), isBold = false)
                    .create())

                totalPayAmount = it.orderAmount * discount + it.depositMoney
                binding.orderPayAmountText.text = SpanFactory.createSpan(totalPayAmount, isBold = false)
                    .create()
            } else {
                // Outside the discount list the whole rent is shown as the discount, so only the
                // deposit is charged.
                binding.orderRentalDiscountText.text = TextUtils.concat("-", SpanFactory.createSpan(it.orderAmount, isBold = false)
                    .create())

                totalPayAmount = it.depositMoney + 0.0
                binding.orderPayAmountText.text = SpanFactory.createSpan(totalPayAmount, isBold = false)
                    .create()
            }

            // With autoPlaceOrder the security check starts at once, so the order can be placed
            // without tapping the button.
            if (it.autoPlaceOrder) {
                securityDefenseVM.startSecurityDefenseCheck(it.gameId.toString())
            }
        }

        binding.closeButton.clickWithTrigger {
            dismiss()
        }

        binding.getButton.clickWithTrigger {
            payInfo?.let { param ->
                submitOrderVM.reportGoodsToOrder(param.hid.toString(), EventCodeEnum.ACCOUNT_SEAT_CONVERSION_CONFIRMED_ORDER)
                EventTracking.huoJiaLiuLiangAnalyse(
                    GoodsNodeType.confirmOrder, param.hid.toString(), null, param.orderSource)
                // An empty token sends the user to phone login; only the discount-list source
                // closes the dialog, the other sources keep it open for a retry after login.
                if (userCache.string("user_token").isEmpty()) {
                    EventTracking.eventReport("ugm_login_click", mapOf("position" to "帐号详情页-下单"))
                    LoginServiceHolder.getService()?.openPhoneLoginActivity(parseEventCategory(), "帐号详情页-下单")
                    if (param.orderSource == GoodsSource.ACTIVE_NEW_DISCOUNT_LIST) {
                        dismiss()
                    }

                    return@clickWithTrigger
                }

                // A sandbox game cannot be ordered while the sandbox is not ready, so the
                // intercept tips are shown and no check starts.
                if (!SandBoxHelper.isSandBoxReady() && SandBoxHelper.isSandboxGame(param.gameId.toString())) {
                    InterceptPlaceOrderDialog.showInterceptTips(requireContext())
                    return@clickWithTrigger
                }

                securityDefenseVM.startSecurityDefenseCheck(param.gameId.toString())
            }
        }

        initEvent()
    }
}
