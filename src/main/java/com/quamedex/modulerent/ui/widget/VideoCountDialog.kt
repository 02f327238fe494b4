package com.quamedex.modulerent.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.modulerent.databinding.DialogVideoMinusCountBinding

/**
 * Shown while the reward video for the seat "hid" loads; the screen dismisses it once the ad is
 * ready. Closing it runs the close callback.
 */
class VideoCountDialog : QuameDexAppDialogFragment<DialogVideoMinusCountBinding>() {
    private var closeCallback: (() -> Unit)? = null
    private var callback: (() -> Unit)? = null

    fun setCloseCallback(block: () -> Unit) {
        closeCallback = block
    }

    fun setCallback(block: () -> Unit) {
        callback = block
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVideoMinusCountBinding =
        DialogVideoMinusCountBinding.inflate(inflater, container, false)

    override fun initView() {
        setOutCancelable(false)
        binding.ivRoate.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
        binding.ivCloseCountdown.clickWithTrigger {
            closeCallback?.invoke()
            dismiss()
        }
        binding.contentLayout.clickWithTrigger { callback?.invoke() }
    }
}
