/*
 * AndroidX Startup initializer whose create runs initModule, which initialises the TikTok SDK with
 * the client key read from the module's string resources.
 */
package com.quamedex.modulelogin

import android.content.Context
import androidx.startup.Initializer
import com.ccj.client.android.analytics.e_2
import com.quamedex.libcommon.AppModuleInit
import com.quamedex.modulelogin.R
import tiktok.TikTokSdk
import tiktok.TikTokSdkConfig

class LoginModuleInit: Initializer<Unit> {
    fun initModule(context: Context) {
        e_2.e("ModuleInit", "登录组件初始化")
        TikTokSdk.init(TikTokSdkConfig(context.getString(R.string.tiktok_client_key)))
    }
    override fun create(context: Context) {
        initModule(context)
    }

    /**
     * Listing AppModuleInit here makes Startup run it before this initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(AppModuleInit::class.java)
    }
}
