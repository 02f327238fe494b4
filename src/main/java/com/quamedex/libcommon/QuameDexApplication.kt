/*
 * Base Application that each flavour subclasses to supply its package name, version name, function
 * view and banner provider. Setup runs only in processes whose name contains that package name. In
 * those processes, attachBaseContext applies device fixes and, when the function view is enabled,
 * the WebView suffix. onCreate then initializes MMKV, records the pid, sets up centred toasts,
 * starts LogHelper and sets ready. The companion reaches the running instance through
 * DFContextPotion.currentApplication, and AppComponent uses it for the version name on each
 * request.
 */
package com.quamedex.libcommon

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.ccj.client.android.analytics.e_2
import app.banner.BannerProvider
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.cache.SPCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.SupportDeviceUtil
import com.quamedex.libcommon.manager.LogHelper
import com.google.android.gms.common.util.ProcessUtils
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import logging.LogUtil
import nativeloader.MMKVLoader
import feature.FunctionView

abstract class QuameDexApplication : Application() {

    /**
     * Points MMKV at files/mmkv and loads its native library through MMKVLoader; a load failure is
     * only logged, so start-up carries on.
     */
    private fun initMmkv() {
        MMKV.initialize(
            this,
            "${filesDir.absolutePath}/mmkv",
        ) { libName: String? ->
            try {
                MMKVLoader.load( this,libName)
            } catch (e: Exception) {
                LogUtil.e(e, "Fail load MMKV .so")
            }
    } }

    private fun initToast(application: Application) {
        // 初始化 Toast 工具类
        ToastUtils.init(application)
        // 自定义 Toast View
        ToastUtils.setView(R.layout.layout_toast_custom_view)
        // 指定 Toast 在屏幕中心
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    }


    abstract fun providePackageName(): String

    abstract fun provideVersionName(): String

    abstract fun provideCustomFunctionView(): FunctionView

    private fun getFunctionView(): FunctionView = provideCustomFunctionView()

    /** The flavour's invite images, banner image and price text style. */
    abstract fun provideBannerProvider(): BannerProvider

    /**
     * provideBannerProvider is called once, on first use, and later calls get the same instance.
     */
    private val banners: BannerProvider by lazy { provideBannerProvider() }

    /**
     * Set only at the end of onCreate, in any process that passes the package-name check,
     * including sub-processes whose name contains the package name.
     */
    private var ready = false

    /** The invite page's images: the title background, then the red packet. */
    fun getInviteImages(): List<Int> = banners.getInviteImages()

    /** The banner image of the invite reward dialog. */
    fun getBannerImage(): Int = banners.getBannerImage()

    /** Whether the main process has finished its start. */
    fun isReady(): Boolean = ready

    open fun isGoogleLoginEnabled(): Boolean = true

    fun isLogin(): Boolean = userCache.string("user_token").isNotEmpty()

    /**
     * Runs before onCreate, so providePackageName and provideCustomFunctionView must work without
     * anything onCreate sets up.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        val processName = ProcessUtils.getMyProcessName()
        if (!TextUtils.isEmpty(processName)) {
            // A contains check: for package a.b, both a.b and a.b:remote pass, while any other
            // process skips all setup.
            if (processName!!.contains(providePackageName())) {
                SupportDeviceUtil.apply {
                    fixOppoTimeoutException()
                    if (getFunctionView().isEnabled) {
                        // 初始化 WebView数据目录
                        setWebViewSuffix(context)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val processName = ProcessUtils.getMyProcessName()
        if (!TextUtils.isEmpty(processName)) {
            if (processName!!.contains(providePackageName())) {
                //首选项kv
                initMmkv()
               //记录APP pid
                appCache.put("application_pid", android.os.Process.myPid())
                // Only the main process, whose name equals the package name exactly, marks
                // first_install; the flag is put once when absent and never reset here.
                if (packageName == processName){ e_2.e(TAG,"Application");
                    val spCache = SPCache.getInstance()
                    if (!spCache.contains("first_install")){
                        spCache.put("first_install",true)
                    }
                }
                initToast(this)
                LogHelper.initialize()
                ready = true
                e_2.e(TAG, "QuameDexApplication${processName}");
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()

    }

    companion object {
        private const val TAG = "ModuleInit"

        /**
         * The cast throws ClassCastException if the current application is not a
         * QuameDexApplication.
         */
        @JvmStatic
        fun getInstance(): QuameDexApplication = DFContextPotion.currentApplication as QuameDexApplication

        @JvmStatic
        fun getBannerProvider(): BannerProvider = getInstance().banners

        /**
         * AppComponent's parameter processors read this on every request.
         */
        fun getCurrentVersionName(): String {
            return (DFContextPotion.currentApplication as QuameDexApplication).provideVersionName()
        }

        fun getCurrentFunctionView(): FunctionView {
            return (DFContextPotion.currentApplication as QuameDexApplication).getFunctionView()
        }
    }
}
