/*
 * Shows a centered success dialog that cannot be closed by tapping outside. It closes itself about
 * one second after it starts.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.databinding.DialogGetCouponSuccessBinding
import java.util.Timer
import java.util.TimerTask

/**
 * 领取优惠券成功对话框
 *
 * @constructor Create empty Get coupon success dialog
 */
class GetCouponSuccessDialog : QuameDexAppDialogFragment<DialogGetCouponSuccessBinding>() {
    override fun initView() {
        setGravity(Gravity.CENTER)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogGetCouponSuccessBinding {
        return DialogGetCouponSuccessBinding.inflate(inflater, container, false)
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // dialog can be null, so the outside-touch setting is applied only when one exists.
        dialog?.setCanceledOnTouchOutside(false)
        // A new Timer is created on every onStart, so each return to the started state schedules
        // another dismissal one second later.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so the dismissal is posted to
                // the main looper. dismissAllowingStateLoss lets it proceed even after the host's
                // state has been saved.
                Handler(Looper.getMainLooper()).post { dismissAllowingStateLoss() }
            }
        }, 1000)
    }
}
