package com.garronia.box

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dravarix.BoxSDK
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.gson.JsonObject
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleorder.ui.detail.OrderDetailActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.backend.TestBackend

/**
 * Starting a rented PUBG account from its order: the start-game sheet checks the phone, runs the
 * security scan against the backend stand-in, installs the game into the sandbox, downloads the
 * account's login data and starts the game with it (the sandbox engine's stand-in records it).
 */
@RunWith(RobolectricTestRunner::class)
class SandboxStartGameTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private val pubg = "com.tencent.ig"
    private val loginData = "login data of account 5003".toByteArray()
    /** Hosts the accounts' login data: /login/5003.zip; any other path is not found. */
    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun start() {
        files.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/login/5003.zip"
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) loginData.size.toLong() else -1)
            if (found) exchange.responseBody.write(loginData)
            exchange.close()
        }
        files.start()
        userCache.put("user_token", server.store().openSession("10001", 3600))
        // PUBG on the phone, signed as the backend says the official game is (the seed holds this certificate's SHA-1).
        val signature = Signature(byteArrayOf(0x30, 0x0d, 0x01, 0x02))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pubg
            signingInfo = SigningInfo()
            shadowOf(signingInfo).setSignatures(arrayOf(signature))
        })
        val launcher = ComponentName(pubg, "$pubg.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        SandBoxHelper.initSandBox(app)
        SandBoxHelper.startSandBox(app)
        BoxSDK.getInstance().stop(pubg)
    }

    @After
    fun stop() = files.stop(0)

    private fun startGame(loginDataPath: String): ActivityController<FragmentActivity> {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val url = "http://127.0.0.1:${files.address.port}$loginDataPath"
        SandboxDialogManager.showStartGameLoadingDialog(page.get().supportFragmentManager, "102", pubg, url, false, "880001")
        return page
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun rentedGameStartsInTheSandboxWithTheAccountsLoginData() {
        val seen = server.received().size
        startGame("/login/5003.zip")
        idleUntil("the game to start") { BoxSDK.getInstance().isRunning(pubg) }

        assertArrayEquals(loginData, File(BoxSDK.getInstance().getDataDir(pubg), "5003.zip").readBytes())
        assertEquals(BoxSDK.STATUS_RUNNING, BoxSDK.getInstance().getGameStatus(pubg))
        assertTrue(SandBoxHelper.isMonitoring())
        val scan = server.received().drop(seen).map { it.path }
        assertTrue(scan.toString(), "/api/v1/security/device-info/save" in scan)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "${app.packageName}.ready.report" })
    }

    @Test
    fun sheetsThatCloseThemselvesWhileTheAppIsInTheBackgroundClose() {
        // The game has the screen: six seconds after the app's page stopped, the start sheet closes.
        val page = startGame("/login/5003.zip")
        idleUntil("the game to start") { BoxSDK.getInstance().isRunning(pubg) }
        page.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(page.get().supportFragmentManager.fragments.isEmpty())
        // The copy countdown's last round ends while the app is away.
        val copying = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SandboxDialogManager.showCopyResourceTimerDialog(copying.get().supportFragmentManager, false, "0")
        shadowOf(Looper.getMainLooper()).idle()
        copying.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(copying.get().supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun loginDataThatCannotBeDownloadedShowsTheFailureSheet() {
        startGame("/login/missing.zip")
        idleUntil("the failure sheet") { ShadowDialog.getLatestDialog() is MaterialDialog }

        val sheet = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        assertEquals(app.getString(R.string.sandbox_fail_to_download_data), sheet.findViewById<TextView>(R.id.tvErrReason)!!.text.toString())
        assertEquals(app.getString(R.string.sandbox_check_network_or_restart), sheet.findViewById<TextView>(R.id.tvErrTips)!!.text.toString())
        assertFalse(BoxSDK.getInstance().isRunning(pubg))
    }

    /** A running rent order of 10001 on [seatId], opened on its order page; its start button tapped. */
    private fun tapStartOnOrder(seatId: String, gameId: String, loginType: Int, zone: String): OrderDetailActivity {
        val now = System.currentTimeMillis()
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889101"); addProperty("orderType", "rent"); addProperty("userId", "10001")
            addProperty("accountSeatId", seatId); addProperty("gameId", gameId); addProperty("hours", 2)
            addProperty("loginType", loginType); addProperty("categoryType", 1); addProperty("firstGameZoneName", zone)
            addProperty("accountDataUrl", "http://127.0.0.1:${files.address.port}/login/$seatId.zip")
            addProperty("beginTime", now - 60_000); addProperty("endTime", now + 7_200_000)
        })
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtra("id", "889101")).setup().get()
        idleUntil("the order") { page.orderDetail != null }
        page.findViewById<View>(R.id.btnNext)!!.performClick()
        return page
    }

    @Test
    fun theRentedOrdersStartButtonStartsTheGameInTheSandbox() {
        // The user granted the game's OBB folder to the app (the folder picker's answer).
        val obb = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fobb%2F$pubg")
        app.contentResolver.takePersistableUriPermission(obb, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        tapStartOnOrder("5003", "102", 0, "Twitter")
        idleUntil("the game to start") { BoxSDK.getInstance().isRunning(pubg) }
        assertArrayEquals(loginData, File(BoxSDK.getInstance().getDataDir(pubg), "5003.zip").readBytes())
    }

    @Test
    fun aFacebookOrderOfAnotherGameStartsItOnThePhoneOnceTheAddressCheckPasses() {
        val freeFire = ComponentName("com.dts.freefireth", "com.dts.freefireth.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(freeFire)
        shadowOf(app.packageManager).addIntentFilterForActivity(freeFire, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val seen = server.received().size
        val page = tapStartOnOrder("5004", "103", 1, "Facebook")
        var started: Intent? = null
        idleUntil("the game to start") { shadowOf(page).nextStartedActivity?.also { started = it } != null }
        assertEquals(freeFire, started!!.component)
        assertTrue(server.received().drop(seen).any { it.path.endsWith("ban-ip-device/ip/check") })
    }
}
