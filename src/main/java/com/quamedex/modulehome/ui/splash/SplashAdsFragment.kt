/*
 * Handles the launch ad shown before the app proceeds. Each time the fragment becomes visible,
 * onVisible either ends the splash because an ad was already tapped, or reads the cached ad JSON.
 * If the JSON parses, showAdsImage draws the local image and a two-second countdown ends the
 * splash. A tap on an ad with a URL sets adClicked and routes to a web page, and the countdown is
 * cancelled on arrival. When the user comes back, onVisible sees the flag and finishes.
 * finishSplash cancels the countdown and calls onFinish only once.
 */
package com.quamedex.modulehome.ui.splash

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.modulehome.databinding.FragmentSplashAdsBinding
import com.quamedex.modulehome.vo.SplashAdsVO
import logging.LogUtil
import router.RouterProvider
import java.io.File

/**
 * 开机广告页。
 * 从 app 缓存读取广告，命中时展示图片并倒计时退出，点击后跳转；未命中直接退出。
 */
class SplashAdsFragment : QuameDexAppFragment<SplashAdsVM, FragmentSplashAdsBinding>() {
    var onFinish: (() -> Unit)? = null
    /**
     * Written by the image click handler and read and reset in onVisible; it links the outgoing
     * navigation to the finish on return.
     */
    private var adClicked = false

    private val countDownViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CountDownViewModel::class.java)
    }

    override fun initEvent() {
    }

    override fun onDataReady() {
        super.onDataReady()
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentSplashAdsBinding {
        return FragmentSplashAdsBinding.inflate(layoutInflater)
    }

    fun isFullScreen(): Boolean {
        return true
    }

    /**
     * 开机广告页恢复时，如果在跳转过的页面上回来，直接关闭
     * 否则读取缓存广告并进入计时流程
     */
    override fun onVisible() {
        super.onVisible()
        if (adClicked) {
            // 已经点击广告尝试跳转过了
            adClicked = false
            finishSplash()
        } else {
            // 尚未点击广告
            val json = appCache.string("app_splash_ad_image")
            if (json.isNotEmpty()) {
                val vo = GsonUtils.fromJson(json, SplashAdsVO::class.java)
                if (vo != null) {
                    showAdsImage(vo)
                    // The countdown also runs when showAdsImage returns early because of an empty
                    // path or a missing file, so the two-second wait still applies with no image.
                    startCountDown2(true)
                } else {
                    startCountDown2(false)
                }
            } else {
                startCountDown2(false)
            }
        }
    }

    /**
     * 有广告时倒计时两秒后结束，否则直接结束
     */
    private fun startCountDown2(useAd: Boolean) {
        if (useAd) {
            countDownViewModel.startCountDown(2L, 1000L, object : CountDownListener {
                override fun finish() {
                    finishSplash()
                }

                override fun tick(times: Long) {
                }
            })
        } else {
            finishSplash()
        }
    }

    private fun finishSplash() {
        countDownViewModel.cancel()
        onFinish?.invoke()
        // Cleared after invoking, so a countdown finish and a return from the ad cannot both
        // trigger the callback.
        onFinish = null
    }

    private fun showAdsImage(vo: SplashAdsVO) {
        val imagePath = vo.local_path
        // A null or empty path shows nothing and attaches no click handler.
        if (imagePath == null || imagePath.isEmpty()) {
            return
        }
        val uri = File(imagePath)
        if (!uri.exists()) {
            return
        }
        try {
            // The white background is applied only after the file is confirmed to exist.
            getBinding().container.setBackgroundColor(Color.WHITE)
            // A path such as "/x/ad.gif" loads as an animated GIF. Any other path loads as a
            // static image with every disk-cache strategy enabled.
            if (imagePath.endsWith("gif")) {
                Glide.with(this)
                    .asGif()
                    .load(uri)
                    .centerCrop()
                    .into(getBinding().adImage)
            } else {
                Glide.with(this)
                    .load(uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(getBinding().adImage)
            }
        } catch (ex: Exception) {
            LogUtil.e(ex, "")
        }

        // Without a URL the image cannot be tapped, so only the countdown ends the splash.
        if (!TextUtils.isEmpty(vo.url)) {
            getBinding().adImage.clickWithTrigger {
                adClicked = true
                RouterProvider.getInstance().build("/web/system_web")
                    .withString("title", vo.title)
                    .withString("url", vo.url)
                    .navigation(mContext, object : NavCallback() {
                        override fun onArrival(postcard: Postcard) {
                            // Cancelling here keeps the countdown from finishing the splash behind
                            // the web page; onVisible finishes it when the user returns.
                            countDownViewModel.cancel()
                        }
                    })
            }
        }
    }
}
