package com.quamedex.modulehome.ui.splash

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.SPCache
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.libcommon.HighRiskSDKInitUtil
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulehome.databinding.ActivitySplashDoorBinding
import com.quamedex.modulehome.ui.dialog.SplashAppPrivacyDialog
import com.quamedex.modulehome.ui.dialog.SplashApplyPermissionDialog
import router.RouterProvider

/**
 * The launcher. On the first start it asks for privacy consent and explains the permissions; then
 * it shows the guide video once after install, or else the cached splash ad, and opens the home
 * page with what it was started with (a link, a push message, a page to go on to, a tab).
 */
class SplashDoorActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivitySplashDoorBinding>() {

    override fun getViewBinding() = ActivitySplashDoorBinding.inflate(layoutInflater)

    override fun initEvent() {
        binding.root.id = View.generateViewId()
        if (appCache.boolean(KEY_PRIVACY_AGREED)) {
            showSplash()
        } else {
            SplashAppPrivacyDialog().apply {
                onAgreeCallback = {
                    appCache.put(KEY_PRIVACY_AGREED, true)
                    askPermissions()
                }
                onDisagreeCallback = { finish() }
            }.show(supportFragmentManager)
        }
    }

    private fun askPermissions() {
        SplashApplyPermissionDialog().apply {
            onGrantCallback = {
                // The phone state (device id) and storage permissions the dialog explains.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_PERMISSIONS
                )
                showSplash()
            }
            onDenyCallback = { showSplash() }
        }.show(supportFragmentManager)
    }

    private fun showSplash() {
        val piece: Fragment = if (appCache.boolean("app_show_splash_guide_after_install", true)) {
            AppGuideFragment().apply { onFinish = { openHome() } }
        } else {
            SplashAdsFragment().apply { onFinish = { openHome() } }
        }
        supportFragmentManager.beginTransaction().replace(binding.root.id, piece).commitAllowingStateLoss()
    }

    private fun openHome() {
        if (isFinishing) return
        HighRiskSDKInitUtil.initSdkWhenSplashFinish(this)
        GlobalMemoryDataHelper.requestCheckConfig()
        val spCache = SPCache.getInstance()
        if (spCache.contains("first_install") && !appCache.boolean(KEY_FIRST_OPEN_REPORTED)) {
            EventTracking.eventFirstOpen()
            appCache.put(KEY_FIRST_OPEN_REPORTED, true)
        }
        EventTracking.setUserIdToTrackingLibs()

        val extras = intent.extras ?: Bundle()
        val linkUri: Uri? = intent.data ?: extras.getParcelable("linkUri")
        val postcard = RouterProvider.getInstance().build("/home/app_homepage")
            .withBoolean("from_splash", true)
        if (linkUri != null) postcard.withParcelable("linkUri", linkUri)
        extras.getString("param_postCardPath")?.let {
            postcard.withString("param_postCardPath", it)
            postcard.withBundle("param_postCardBundle", extras.getBundle("param_postCardBundle"))
        }
        extras.getString("tab")?.let { postcard.withString("tab", it) }
        // A push message opens the launcher with its data as extras.
        if (linkUri == null && extras.containsKey("google.message_id")) {
            postcard.withBundle("fcmExtra", extras)
        }
        postcard.navigation(this)
        finish()
    }

    companion object {
        private const val KEY_PRIVACY_AGREED = "app_privacy_agreed"
        private const val KEY_FIRST_OPEN_REPORTED = "app_first_open_reported"
        private const val REQUEST_PERMISSIONS = 1
    }
}
