/*
 * Startup initializer for the shared module. App Startup calls create, which runs the component
 * setup in a fixed order. The companion's init registers the widget provider, the Exo2 player
 * engine and the manager listener when the class is loaded, so those are in place before create
 * runs. It declares no dependencies, so no other initializer is guaranteed to have run first.
 */
package com.quamedex.libcommon

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import widgets.WidgetRegistry
import com.ccj.client.android.analytics.e_2
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.InitManager
import com.quamedex.libcommon.manager.ManagerListenerBase
import com.quamedex.libcommon.utils.AppLifecycleCallbacks
import com.quamedex.libcommon.widget.DefaultWidgetProvider
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.ushareit.ift.recharge.entry.SPRechargeService
import managers.ManagerRegistry
import router.RouterProvider
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class AppModuleInit : Initializer<Unit> {

    private fun initBaseComponents(app: Application) {
        RouterProvider.init(app)
    }

    fun initComponents(context: Context) {
        e_2.e(TAG, "基础组件初始化")
        // Throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        // 初始化基础组件
        initBaseComponents(application)
        // Installed before the SDK and manager setup below, so any PowerGson parse failure during
        // those steps is already reported.
        AppComponent.installJsonParseCallback()
        // 注册生命周期回调
        application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        // 初始化SDK
        HighRiskSDKInitUtil.initSdkWhenApplicationCreated(application)

        InitManager.initialize(application)
        SPRechargeService.init(application)
        // 调度定时埋点任务
        EventReportManager.scheduleExposureReport(application)
    }

    companion object {
        private const val TAG = "ModuleInit"

        init {
            // widget 注册小部件提供者
            WidgetRegistry.register(DefaultWidgetProvider())
            // play 设置播放引擎
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            ManagerRegistry.register(ManagerListenerBase::class.java)
        }


    }

    override fun create(context: Context) {
        initComponents(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
