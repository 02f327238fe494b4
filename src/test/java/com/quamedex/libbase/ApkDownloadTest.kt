package com.quamedex.libbase

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.retrofit.io.DownloadService
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libbase.ui.InstallApkActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {
    private val apk = ByteArray(5000) { (it % 251).toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var requests = 0

    @Before
    fun start() {
        // FileProvider keeps each authority's roots for the process; each test has its own data folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        server.createContext("/files/app.apk") { exchange ->
            requests++
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        // The same file sent without its length (chunked).
        server.createContext("/files/chunked.apk") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun downloadedApkIsKeptAndHandedToTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val base = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder().baseUrl(base).build().create(DownloadService::class.java)
        val url = base + "files/app.apk"
        val dir = File(app.filesDir, "apk").absolutePath
        val vm = ApkDownloadVM()

        vm.startUpgradeApkDownloadByApp(url, dir, api)
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.getState().value !is DownloadState.Succeeded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val done = vm.getState().value as DownloadState.Succeeded
        assertEquals("$dir/app.apk", done.localPath)
        assertArrayEquals(apk, File(done.localPath).readBytes())
        assertEquals(done.localPath, appCache.string(url))

        // A second request for the same URL opens the kept file without downloading again.
        vm.startUpgradeApkDownloadByApp(url, dir, api)
        assertEquals(1, requests)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(InstallApkActivity.DOWNLOAD_APK_ACTION, open.action)

        // Without the right to install packages the installer asks for it first, then installs.
        val activity = Robolectric.buildActivity(InstallApkActivity::class.java, open).create().get()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.action)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val install = Robolectric.buildActivity(InstallApkActivity::class.java, open).create().get()
        val view = shadowOf(install).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/vnd.android.package-archive", view.type)
        assertTrue(view.data.toString().startsWith("content://com.quamedex.zhw.abroad.fileprovider/"))
        assertTrue(install.isFinishing)
    }

    @Test
    fun apkSentWithoutItsLengthIsDownloadedWhole() {
        val base = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder().baseUrl(base).build().create(DownloadService::class.java)
        val vm = ApkDownloadVM()
        vm.startUpgradeApkDownloadByApp(base + "files/chunked.apk", File(RuntimeEnvironment.getApplication().filesDir, "apk").absolutePath, api)
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.getState().value !is DownloadState.Succeeded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertArrayEquals(apk, File((vm.getState().value as DownloadState.Succeeded).localPath).readBytes())
    }
}
