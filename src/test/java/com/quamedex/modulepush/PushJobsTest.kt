package com.quamedex.modulepush

import android.os.Bundle
import android.os.Looper
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulerent.ui.gamelist.GameListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushrouter.PushRouterFacade
import standin.backend.TestBackend

/** Push through its provider: the device's token reaches the stand-in, a message opens what it names. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Test
    fun registerPushUploadsTheNewTokenForTheUser() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        appCache.put("app_fcm_token", "")
        PushRouterFacade.getService()!!.registerPush()
        val deadline = System.currentTimeMillis() + 10_000
        while (server.store().find("pushDevices", "userId", "10001") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val token = appCache.string("app_fcm_token")
        assertEquals(token, server.store().find("pushDevices", "userId", "10001")!!.get("registerToken").asString)
    }

    @Test
    fun aPushMessageOpensThePageItNames() {
        PushRouterFacade.getService()!!.handlePushMessage(Bundle().apply {
            putString("google.message_id", "m1")
            putString("pageJumpUrl", """{"type":3,"id":"101","name":"MLBB"}""")
        })
        // The router hands the page over after its interceptors, off the main thread.
        val deadline = System.currentTimeMillis() + 5_000
        var opened = shadowOf(app).nextStartedActivity
        while (opened == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(app).nextStartedActivity
        }
        assertEquals(GameListActivity::class.java.name, opened?.component?.className)
        assertEquals("101", opened!!.getStringExtra("gameId"))
    }
}
