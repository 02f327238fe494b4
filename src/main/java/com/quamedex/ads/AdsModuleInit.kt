/*
 * Starts the Google Mobile Ads SDK through AndroidX App Startup: create passes the context to
 * initMobileAds, which logs a message and initializes MobileAds with the application context.
 * dependencies makes App Startup run AppModuleInit before this initializer.
 */
package com.quamedex.ads

import android.content.Context
import androidx.startup.Initializer
import com.ccj.client.android.analytics.e_2
import com.quamedex.libcommon.AppModuleInit
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

class AdsModuleInit: Initializer<Unit> {

    fun initMobileAds(context: Context) {
        e_2.e("ModuleInit", "广告组件初始化")
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context.applicationContext) { onInitializationStatus(it) }
    }

    override fun create(context: Context) {
        initMobileAds(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AppModuleInit::class.java)
    }

    private fun onInitializationStatus(status: InitializationStatus) {
        // Nothing to do once initialization completes.
    }

}
