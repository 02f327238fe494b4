package com.quamedex.modulecommonex.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Ad provider resolved through ARouter, so callers compile only against this interface and its
 * callback types.
 */
interface AdsRouterService : IProvider {
    fun showAd(
        fragmentManager: FragmentManager,
        adType:Int,
        function0: (Boolean) -> Unit
    )
    fun showSplashAd(
        activity: Activity,
        timeout: (Boolean) -> Unit
    )
    fun isAdReady():Boolean
    fun loadAd(
        activity: Context,
        adId:String,
        path:String,
        function0: (Boolean, String?) -> Unit
    )
    fun release()
}
