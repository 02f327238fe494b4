/*
 * Shows a retention dialog whose content depends on the coupon field and on the order count taken
 * from the arguments. The caller sets coupon and the three callbacks before the dialog is shown,
 * and initData reads them once. Each button reports a click event labelled with its position,
 * dismisses the dialog, and then invokes a callback chosen by the coupon's retainType.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.formatCount
import com.quamedex.libcommon.extension.toPercent
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderLeaveTipBinding

class OrderLeaveTipDialog : QuameDexAppDialogFragment<DialogOrderLeaveTipBinding>() {
    /**
     * Run by the close icon or the place order button when retainType is 1.
     */
    var onConfirmCallback: (() -> Unit)? = null
    /**
     * Run by the place order button only when retainType is 0.
     */
    var onAltCallback: (() -> Unit)? = null
    var onLeaveCallback: (() -> Unit)? = null
    var coupon: CouponBean? = null
    /**
     * Written into the quit message when there is no coupon to show.
     */
    private val orderNum by argInt("order_num")

    companion object {

        fun newInstance(orderNum: Int): OrderLeaveTipDialog {
            return OrderLeaveTipDialog().apply {
                val bundle = Bundle()
                bundle.putInt("order_num", orderNum)
                arguments = bundle
            }
        }
    }

    private fun reportEvent(clickPosition: String){
        val map = mapOf(
            "fromPage" to "订单挽留弹窗",
            "clickPosition" to clickPosition,
        )
        EventTracking.eventReport("ug_click_order_retentionpopup",map)
    }

    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOrderLeaveTipBinding {
        return DialogOrderLeaveTipBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // No coupon, or retainType 2, shows the order count message and hides the voucher label;
        // any other coupon is advertised instead.
        if (coupon == null || coupon!!.retainType == 2) {
            binding.tipContent.setText(getString(R.string.str_order_quit_content, orderNum))
            binding.tvPlaceOrder.setText(R.string.use_now)
            binding.tvOrderVoucher.visibility = View.GONE
        } else {
            binding.tipContent.setText(R.string.coupons_can_be_used)
            binding.tvPlaceOrder.setText(R.string.str_go_use)
            binding.tvOrderVoucher.visibility = View.VISIBLE
            val discount = coupon?.discountMoney?:0.0
            // couponType 0 shows a fixed amount prefixed with a minus sign, and any other type
            // shows a percentage followed by "% off".
            if (coupon != null && coupon!!.couponType == 0) {
                binding.tvOrderVoucher.text = "-" + discount.formatCount(requireContext())
            } else {
                binding.tvOrderVoucher.text = "${discount.toPercent()}% off"
            }
        }
        binding.ivClose.clickWithTrigger {
            reportEvent("关闭")
            dismiss()
            if (coupon?.retainType == 1) {
                onConfirmCallback?.invoke()
            }
        }
        binding.tvPlaceOrder.clickWithTrigger {
            reportEvent("下订单")
            dismiss()
            // retainType 0 runs onAltCallback and 1 runs onConfirmCallback; with retainType 2 or
            // no coupon, the button only dismisses.
            if (coupon?.retainType == 0) onAltCallback?.invoke()
            if (coupon?.retainType == 1) onConfirmCallback?.invoke()
        }
        // Leaving always runs onLeaveCallback, whatever the coupon.
        binding.tvReluctantlyLeave.clickWithTrigger {
            reportEvent("残忍离开")
            dismiss()
            onLeaveCallback?.invoke()
        }
    }
}
