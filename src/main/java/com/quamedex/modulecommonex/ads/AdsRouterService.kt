package com.quamedex.modulecommonex.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import y6.l_2
import y6.p_2

/**
 * Ad provider resolved through ARouter, so callers compile only against this interface and its
 * callback types.
 */
interface AdsRouterService : IProvider {
    fun showAd(
        fragmentManager: FragmentManager,
        adType:Int,
        function0: l_2
    )
    fun showSplashAd(
        activity: Activity,
        timeout:l_2
    )
    fun isAdReady():Boolean
    fun loadAd(
        activity: Context,
        adId:String,
        path:String,
        function0: p_2
    )
    fun release()
}
