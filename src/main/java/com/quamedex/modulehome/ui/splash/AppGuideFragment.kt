/*
 * Plays a bundled raw video full screen as a first-run guide. The guide ends when playback
 * completes or when the skip button is pressed. When the video is prepared, playback starts along
 * with a four-step, one-second countdown. During the countdown the skip button is visible but
 * disabled and shows the remaining seconds; it is enabled once the countdown finishes. finishGuide
 * stops everything, stores false under the after-install guide key, and calls onFinish once.
 */
package com.quamedex.modulehome.ui.splash

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.FragmentAppGuideBinding
import logging.LogUtil

/**
 * 首次安装后展示的全屏引导视频页。
 */
class AppGuideFragment : QuameDexAppFragment<QuameDexBaseViewModel, FragmentAppGuideBinding>() {
    var onFinish: (() -> Unit)? = null

    /**
     * Obtained from this fragment's own viewModelStore, so the countdown belongs to this fragment
     * instance.
     */
    private val countDownViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CountDownViewModel::class.java)
    }

    override fun onDataReady() {
        getBinding().videoView.setVideoURI(Uri.parse("android.resource://${requireContext().packageName}/${R.raw.app_guide}"))
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentAppGuideBinding {
        return FragmentAppGuideBinding.inflate(layoutInflater)
    }

    fun isFullScreen(): Boolean {
        return true
    }

    private fun finishGuide() {
        // Detached first so that a completion event after a skip does not start a second
        // finishGuide.
        getBinding().videoView.setOnCompletionListener(null)
        try {
            getBinding().videoView.stopPlayback()
        } catch (ex: Exception) {
            // 停止播放失败时忽略
        }
        countDownViewModel.cancel()
        appCache.put("app_show_splash_guide_after_install", false)
        onFinish?.invoke()
        // Cleared after the call, so if both skip and completion reach finishGuide, the callback
        // still runs only once.
        onFinish = null
    }

    override fun initEvent() {
        // An empty listener makes the video view take taps without reacting to them.
        getBinding().videoView.setOnClickListener {}
        getBinding().videoView.setOnPreparedListener {
            LogUtil.log("当前播放时长: ${getBinding().videoView.currentPosition}, 播放总时长: ${getBinding().videoView.duration}")
            getBinding().videoView.start()
            // Four steps at 1000 ms each; the skip button stays locked for the whole countdown.
            countDownViewModel.startCountDown(4L, 1000L, object : CountDownListener {
                override fun finish() {
                    getBinding().jumpButton.isEnabled = true
                    getBinding().jumpButton.setText(R.string.str_skip)
                }

                override fun tick(times: Long) {
                    getBinding().jumpButton.visibility = View.VISIBLE
                    getBinding().jumpButton.isEnabled = false
                    // times is divided by 1000, so a value of 3000 displays as "3s".
                    getBinding().jumpButton.text = SpanUtils().append((times / 1000).toString() + "s").create()
                }
            })
        }
        getBinding().videoView.setOnCompletionListener {
            finishGuide()
        }
        getBinding().jumpButton.clickWithTrigger {
            finishGuide()
        }
        getBinding().debugInfo.visibility = View.GONE
    }

}
