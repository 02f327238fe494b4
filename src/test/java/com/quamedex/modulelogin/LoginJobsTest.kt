package com.quamedex.modulelogin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.modulehome.ui.treasure.TreasureRecordActivity
import com.quamedex.modulelogin.arouter.LoginRouterServiceImpl
import com.quamedex.modulelogin.ui.AuthBindPhoneActivity
import com.quamedex.modulelogin.ui.LoginActivity
import com.quamedex.modulelogin.ui.PhoneQuickLoginActivity
import java.time.Duration
import loginservice.LoginServiceHolder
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.RouterProvider
import standin.backend.TestBackend
import tiktok.TikTokSdk

/**
 * Logging in against the backend stand-in: the log-in sheet with a sign-in stand-in, the phone
 * log-in with its SMS code, binding a phone, and the log-in provider as the router reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Before
    fun start() {
        userCache.put("user_token", "")
        System.setProperty("api_base_url", server.baseUrl())
        // ARouter starts pages with the first Application it was given; each test has its own.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    @Test
    fun facebookOnTheSheetLogsInANewUserAndGoesOnToTheAskedPage() {
        val refreshes = mutableListOf<Boolean>()
        LiveEventBus.get<Boolean>("login_or_exit_refresh_event").observeForever { refreshes += it }
        RouterProvider.getInstance().build("/login/fb_login")
            .withString("param_postCardPath", "/home/treasure_record").withString("source", "test").navigation()
        val sheet = Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup().get()

        sheet.binding.facebookLogin.performClick()
        idleUntil { sheet.isFinishing }

        val link = server.store().table("socialLogins").last().asJsonObject
        assertEquals("facebook", link["provider"].asString)
        val user = server.store().find("users", "userId", link["userId"].asString)!!
        assertEquals(1, user["loginCount"].asInt)
        assertTrue(userCache.string("user_token").isNotEmpty())
        assertEquals(listOf(true), refreshes)
        // The asked page opens once the route guard, on its own thread, lets the logged-in user through.
        started(TreasureRecordActivity::class.java)
    }

    @Test
    fun phoneLoginSendsACodeCountsDownRefusesAWrongCodeAndLogsInWithTheRightOne() {
        RouterProvider.getInstance().build("/login/phone_login")
            .withString("param_postCardPath", "/home/treasure_record").navigation()
        val screen = Robolectric.buildActivity(PhoneQuickLoginActivity::class.java,
            started(PhoneQuickLoginActivity::class.java)).setup().get()
        val binding = screen.binding

        binding.tvGetCode.performClick()
        assertEquals(app.getString(R.string.please_input_phone_number), toast())

        binding.etPhone.setText("0812 3456")
        binding.tvGetCode.performClick()
        idleUntil { binding.viewFlipper.displayedChild == 1 }
        val sms = server.store().find("smsCodes", "phone", "08123456")!!
        assertFalse(binding.tvResendCode.isEnabled)
        assertEquals(app.getString(R.string.resend_sms_seconds_countdown, "60"), binding.tvResendCode.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(binding.tvResendCode.isEnabled)

        val right = sms["code"].asString
        type(binding.passwordView, if (right == "000000") "111111" else "000000")
        idleUntil { toast() == app.getString(R.string.err_code_10007) }
        assertEquals("", userCache.string("user_token"))
        assertFalse(screen.isFinishing)

        repeat(6) { binding.passwordView.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        type(binding.passwordView, right)
        idleUntil { screen.isFinishing }
        val user = server.store().table("users").map { it.asJsonObject }.single { it["phone"]?.asString == "08123456" }
        assertTrue(userCache.string("user_token").isNotEmpty())
        assertEquals(1, user["loginCount"].asInt)
        // The asked page opens once the route guard, on its own thread, lets the logged-in user through.
        started(TreasureRecordActivity::class.java)
    }

    @Test
    fun bindPhoneBindsTheCodesPhoneToTheLoggedInUser() {
        userCache.put("user_token", server.store().openSession("10002", 3600))
        RouterProvider.getInstance().build("/login/bind_phone").navigation()
        val controller = Robolectric.buildActivity(AuthBindPhoneActivity::class.java,
            started(AuthBindPhoneActivity::class.java)).setup()
        val binding = controller.get().binding

        binding.etPhone.setText("0899 1111")
        binding.tvGetCode.performClick()
        idleUntil { !binding.tvGetCode.isEnabled }
        binding.etCode.setText(server.store().find("smsCodes", "phone", "08991111")!!["code"].asString)
        binding.btnBind.performClick()
        idleUntil { controller.get().isFinishing }

        assertEquals("08991111", server.store().find("users", "userId", "10002")!!["phone"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun loggedOutUserIsSentToLogInByTheProviderAndTheRouteGuard() {
        // LoginModuleInit ran from the manifest's startup provider.
        assertEquals(app.getString(R.string.tiktok_client_key), TikTokSdk.getConfig().clientKey)
        assertTrue(LoginServiceHolder.getService() is LoginRouterServiceImpl)

        RouterProvider.getInstance().build("/home/treasure_record").navigation()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("/home/treasure_record", login.getStringExtra("param_postCardPath"))

        userCache.put("user_token", server.store().openSession("10001", 3600))
        LoginServiceHolder.getService()!!.logoutLogin()
        assertEquals("", userCache.string("user_token", ""))
    }

    private fun started(activity: Class<*>): Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity.also { assertEquals(activity.name, it.component?.className) }
    }

    private fun type(view: PasswordView, code: String) =
        code.forEach { view.onKeyDown(KeyEvent.KEYCODE_0 + (it - '0'), KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0)) }

    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
