package com.quamedex.moduleweb

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.JsonObject
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.web.WebServiceProvider
import com.quamedex.modulecommonex.web.WebViewJsBridge
import com.quamedex.moduleweb.ui.ChargeWebViewUrlActivity
import com.quamedex.moduleweb.ui.VnPayWebViewUrlActivity
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.RouterProvider
import standin.backend.TestBackend

/**
 * The web pages against the backend stand-in's pages: opening a page with the user's parameters,
 * the JS bridge's calls into the app, the recharge page's pay polling, and the VNPay page's
 * download (behind the storage permission) and file chooser.
 */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Before
    fun start() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
    }

    @Test
    fun webPageOpensTheStandInsPageForTheUserAndTakesItsTitleFromTheBridge() {
        WebServiceProvider.getProviderService()!!.openUrl(server.baseUrl() + "h5/help?isBlack=false", "Help")
        val intent = started()
        assertEquals(WebViewUrlActivity::class.java.name, intent.component?.className)
        assertEquals(false, intent.getBooleanExtra("isBlack", true))
        val activity = Robolectric.buildActivity(WebViewUrlActivity::class.java, intent).setup().get()
        idle(100)
        assertEquals("Help", activity.binding.titleBar.titleView.text.toString())

        // The page asked for carries the user's token, the source and the language.
        val loaded = Uri.parse(shadowOf(activity.binding.systemWebview).lastLoadedUrl)
        assertEquals(listOf(userCache.string("user_token"), "4000"), listOf(loaded.getQueryParameter("token"), loaded.getQueryParameter("from_type")))
        val page = (URL(loaded.toString()).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
        assertTrue(page, "<title>Help centre</title>" in page && "Signed in as ayu.rental" in page && "android.updateTitle" in page)

        // The page's script hands its title to the app through the bridge.
        bridge(activity.binding.systemWebview).updateTitle("Help centre")
        idle(100)
        assertEquals("Help centre", activity.binding.titleBar.titleView.text.toString())
    }

    @Test
    fun rechargePagePollsTheWebRechargeUntilItIsPaidAndTellsThePage() {
        val packageName = app.applicationInfo.packageName
        app.applicationInfo.packageName = "com.quamedex.zhw.abroad.indonesia"
        try {
            RouterProvider.getInstance().build("/web/system_chage_web").withString("url", server.baseUrl() + "h5/recharge")
                .navigation(app)
            val activity = Robolectric.buildActivity(ChargeWebViewUrlActivity::class.java, started()).setup().get()
            val webView = activity.binding.systemWebview
            bridge(webView).showRechargeActivity(20000.0, "web-recharge-1", "h5")
            idleUntil { server.store().table("rechargeOrders").any { it.asJsonObject["userId"].asString == "10001" && it.asJsonObject["payViaCode"].asInt == 9005 } }
            val order = server.store().table("rechargeOrders").last { it.asJsonObject["payViaCode"].asInt == 9005 }.asJsonObject
            assertEquals(20000.0, order["rechargeTotal"].asDouble, 0.0)

            order.addProperty("rechargeStatus", 1)
            idleUntil(20_000) { shadowOf(webView).lastLoadedUrl == "javascript:rechargeSuccessCallback()" }
            assertEquals(0, userCache.int("web-recharge-1", -1))
        } finally {
            app.applicationInfo.packageName = packageName
        }
    }

    @Test
    fun rechargePageWithAShortHexTitleColourOpensOnWhite() {
        val intent = Intent(app, ChargeWebViewUrlActivity::class.java).putExtra("url", server.baseUrl() + "h5/recharge").putExtra("titleBgColor", "fff")
        val activity = Robolectric.buildActivity(ChargeWebViewUrlActivity::class.java, intent).setup().get()
        assertEquals(Color.WHITE, (activity.binding.topBarArea.background as ColorDrawable).color)
    }

    @Test
    fun vnPayPageDownloadsTheApkOnceStorageIsGrantedAndPicksFiles() {
        // A device has the system's download provider; Robolectric's package manager does not.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.android.providers.downloads"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.android.providers.downloads" }
        })
        RouterProvider.getInstance().build("/web/system_web2").withString("url", server.baseUrl() + "h5/help").navigation(app)
        val controller = Robolectric.buildActivity(VnPayWebViewUrlActivity::class.java, started()).setup()
        val activity = controller.get()
        val webView = activity.binding.systemWebview
        idle(100)

        // The download asks for the storage permission first, and starts once it is granted.
        shadowOf(webView).downloadListener.onDownloadStart("http://127.0.0.1/files/game.apk", "", "attachment; filename=game.apk", "", 10)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(100)
        // Not on Wi-Fi: the user confirms the download on mobile data first.
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<DialogBasicStyle>().single()
        confirm.requireView().findViewById<android.view.View>(com.quamedex.components.ui.dialog.R.id.positiveBtn)!!.performClick()
        idle(100)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        idleUntil { downloads.requestCount == 1 }
        assertEquals("http://127.0.0.1/files/game.apk", shadowOf(downloads.getRequest(0)).uri.toString())

        // The page's file input opens the system picker; the picked file goes back to the page.
        var picked: Array<Uri>? = null
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { picked = it }, null)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        val file = Uri.parse("content://media/picture/1")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        idle(100)
        assertEquals(listOf(file), picked?.toList())
    }

    private fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("android") as WebViewJsBridge

    /** The router's interceptor runs off the main thread: the page starts once the main looper has it. */
    private fun started(): Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun idleUntil(timeout: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }
}
