package com.quamedex.modulehome.ui.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.onSingleClick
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
    private var onFinish: (() -> Unit)? = null

    private val countDownViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CountDownViewModel::class.java)
    }

    override fun onDataReady() {
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentAppGuideBinding {
        return FragmentAppGuideBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun finishGuide() {
        // The listener is removed first so a later completion cannot call finishGuide a second
        // time after a skip.
        binding.videoView.setOnCompletionListener(null)
        try {
            binding.videoView.stopPlayback()
        } catch (ex: Exception) {
            // 停止播放失败时忽略
        }
        countDownViewModel.cancel()
        // Stores false under the after-install key so the guide is not shown again.
        appCache.put("app_show_splash_guide_after_install", false)
        onFinish?.invoke()
        // Clearing the callback means skip and completion together invoke it only once.
        onFinish = null
    }

    override fun initEvent() {
        // The empty listener makes the video view clickable so it takes the taps itself.
        binding.videoView.setOnClickListener {}
        binding.videoView.setOnPreparedListener {
            LogUtil.log("当前播放时长: ${binding.videoView.currentPosition}, 播放总时长: ${binding.videoView.duration}")
            binding.videoView.start()
            // Counts 4 steps of 1000 ms. Skip stays disabled until finish, so the guide cannot be
            // skipped during that time.
            countDownViewModel.startCountDown(4L, 1000L, object : CountDownListener {
                override fun finish() {
                    binding.tvSkip.isEnabled = true
                    binding.tvSkip.setText(R.string.str_skip)
                }

                override fun tick(times: Long) {
                    binding.tvSkip.visibility = View.VISIBLE
                    binding.tvSkip.isEnabled = false
                    // times is treated as milliseconds, so 3000 shows "3s".
                    binding.tvSkip.text = SpanUtils().append((times / 1000).toString() + "s").create()
                }
            })
        }
        binding.videoView.setOnCompletionListener {
            finishGuide()
        }
        binding.tvSkip.onSingleClick {
            finishGuide()
        }
        binding.hiddenView.visibility = View.GONE
    }

}
