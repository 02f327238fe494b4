package com.quamedex.modulehome

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.link.AppLinkActivity
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulehome.ui.treasure.TreasureListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.TestBackend

/**
 * A link to the app (applink://en.applink.example/...) opened from outside, as the system hands it
 * to AppLinkActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        TestBackend.server
        userCache.put("user_token", "")
        DFContextPotion.activityTracker.finishActivityByCls(HomePageActivity::class.java)
    }

    private fun openLink(link: String): AppLinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, AppLinkActivity::class.java)
        return Robolectric.buildActivity(AppLinkActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun linkOpensItsPageThroughTheSplashOrStraightWhenHomeIsOpen() {
        val link = "applink://en.applink.example/home/treasure_list"

        // The app's home is not open: the link goes through the launcher, which carries it on.
        val closed = openLink(link)
        val splash = nextStarted()!!
        assertEquals(SplashDoorActivity::class.java.name, splash.component?.className)
        assertEquals(Uri.parse(link), splash.getParcelableExtra<Uri>("linkUri"))
        assertTrue(closed.isFinishing)

        // The home page is open behind: the link opens its page at once.
        Robolectric.buildActivity(HomePageActivity::class.java).create()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val open = openLink(link)
        assertEquals(TreasureListActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(open.isFinishing)
    }

    @Test
    fun failedPaymentLinkSaysSo() {
        val link = openLink("applink://en.applink.example/pay/payer?status=10003&orderId=42")

        // The app's toasts show their text in their own view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(app.getString(R.string.str_purchase_failure), toast.toString())
        assertTrue(link.isFinishing)
    }
}
