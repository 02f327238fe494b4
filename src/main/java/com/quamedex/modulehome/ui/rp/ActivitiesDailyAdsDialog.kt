/*
 * Shows the cached promotion from DailyAdsHolder.INSTANCE.ads as either a bitmap or a Lottie
 * animation in the same view. It dismisses itself at once when there are no arguments, no cached
 * ad, or neither resource is set. The ad click and the close click both clear the holder, dismiss,
 * and then run their own optional callback.
 */
package com.quamedex.modulehome.ui.rp

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.R
import com.quamedex.modulehome.databinding.DialogActiviteDailyAdBinding

/**
 * 推广活动弹窗：展示缓存中的图片或 Lottie 动画，点击广告或关闭后清空缓存的广告。
 */
class ActivitiesDailyAdsDialog : QuameDexAppDialogFragment<DialogActiviteDailyAdBinding>() {
    var onAdClickAction: (() -> Unit)? = null
    var onCloseClickAction: (() -> Unit)? = null

    override fun initView() {
        setAnimStyle(R.style.QuameDex_Dialog_Center_Anim)
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogActiviteDailyAdBinding {
        return DialogActiviteDailyAdBinding.inflate(layoutInflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog exists, so tapping outside cannot close it; only the ad
        // or the close button can.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        if (arguments == null) {
            dismiss()
            return
        }
        val ads = DailyAdsHolder.INSTANCE.ads
        if (ads == null) {
            dismiss()
            return
        }
        when {
            // When both resources are set, the bitmap wins and the Lottie composition is ignored.
            ads.adsResource != null -> {
                binding.lottieView.setImageBitmap(ads.adsResource)
            }

            ads.adsLottieResource != null -> {
                binding.lottieView.setComposition(ads.adsLottieResource)
                binding.lottieView.playAnimation()
            }

            else -> {
                return dismiss()
            }
        }
        binding.lottieView.setOnClickListener {
            // Cleared before dismissing, so a later initData reads null and dismisses immediately
            // instead of showing the same ad again.
            DailyAdsHolder.INSTANCE.ads = null
            dismiss()
            onAdClickAction?.invoke()
        }
        binding.ivClose.setOnClickListener {
            DailyAdsHolder.INSTANCE.ads = null
            dismiss()
            onCloseClickAction?.invoke()
        }
    }

    companion object

}
