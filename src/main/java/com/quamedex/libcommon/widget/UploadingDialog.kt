package com.quamedex.libcommon.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.databinding.DialogUploadingBinding

/**
 * "Uploading" notice with a turning image, shown while pictures upload. Neither back nor a tap
 * outside closes it; the caller dismisses it when the upload ends.
 */
class UploadingDialog : QuameDexAppDialogFragment<DialogUploadingBinding>() {

    override fun initDialogStyle() {
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUploadingBinding {
        return DialogUploadingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val turn = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.accountPicView.startAnimation(turn)
    }
}
