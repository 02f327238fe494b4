/*
 * Declares an ARouter provider for ads: loading by set id and unit id, checking whether an ad is
 * ready, showing an ad by type or a splash ad with a Boolean result callback, and releasing
 * resources.
 */
package com.quamedex.modulecommonex.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

interface AdsRouterService : IProvider {
    fun showAd(
        fragmentManager: FragmentManager,
        adType:Int,
        callback: (Boolean) -> Unit
    )
    fun showSplashAd(
        activity: Activity,
        callback: (Boolean) -> Unit
    )
    fun isAdReady():Boolean
    fun loadAd(
        context: Context,
        setId:String,
        adUnitId:String,
        callback: (Boolean, String?) -> Unit
    )
    fun release()
}
