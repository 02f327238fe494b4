package com.quamedex.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.AppInitializer
import adsrouter.AdsRouterLocator
import com.quamedex.ads.adpter.ActiveGameStaggerComposeAdapter
import com.quamedex.ads.dialog.ContinueSawVideoDialog
import com.quamedex.ads.ui.reward.RewardActiveListActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.vo.GoodsSource
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.RouterProvider
import standin.backend.TestBackend

/** The rewarded-ad account shelf and the ads provider, against the backend stand-in and the ads stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AdsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Test
    fun rewardShelfListsTheGivenAccountsAndOpensTheDetail() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        RouterProvider.getInstance().build("/ads/active_list")
            .withStringArrayList(RewardActiveListActivity.PARAM_ACCOUNT_SET_IDS, arrayListOf("5001", "5003", "5007"))
            .navigation(app)
        val activity = Robolectric.buildActivity(RewardActiveListActivity::class.java, started()).setup().get()
        val adapter = activity.binding.rewardListView.adapter as ActiveGameStaggerComposeAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(setOf("5001", "5003", "5007"), adapter.data.map { it.accountSeatId }.toSet())
        val shelf = server.received().last { it.path.endsWith("account/seat/rent/page") }.params
        assertEquals(listOf("7", "1", "10"), listOf("requestType", "pageNum", "pageSize").map { shelf[it].asString })

        val first = adapter.data[0].accountSeatId
        activity.binding.rewardListView.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.performClick()
        val detail = started()
        assertEquals("com.quamedex.modulerent.ui.rent.GameVideoRentDetailActivity", detail.component?.className)
        assertEquals(first, detail.getStringExtra("id"))
        assertEquals(GoodsSource.ADS_REWARD_VIDEO, detail.getIntExtra("orderSource", 0))
    }

    @Test
    fun adServiceLoadsShowsOnceAndAsksToWatchOn() {
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(AdsModuleInit::class.java))
        val ads = AdsRouterLocator.getService()!!
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        ads.loadAd(activity, "5001", "") { ok, code -> results += "loaded $ok $code" }
        ads.loadAd(activity, "5001", "ca-app-pub-0000000000000000/0000000000") { ok, code -> results += "loaded $ok $code" }
        idle(100)
        assertTrue(ads.isAdReady())
        // A shown ad is used up: a second show has nothing to show.
        ads.showSplashAd(activity) { results += "watched $it" }
        ads.showSplashAd(activity) { results += "watched $it" }
        idle(100)
        assertEquals(listOf("loaded false 1", "loaded true null", "watched false", "watched true"), results)
        assertFalse(ads.isAdReady())

        ads.showAd(activity.supportFragmentManager, 2) { results += "continue $it" }
        idle(100)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ContinueSawVideoDialog>().single()
        assertEquals("See 2 get reward", dialog.requireView().findViewById<TextView>(R.id.content)!!.text.toString())
        dialog.requireView().findViewById<View>(R.id.goOnSee)!!.performClick()
        idle(100)
        assertEquals("continue true", results.last())
        assertTrue(activity.supportFragmentManager.fragments.none { it is ContinueSawVideoDialog })
    }

    private fun started(): Intent {
        var intent: Intent? = null
        idleUntil { (intent ?: shadowOf(app).nextStartedActivity).also { intent = it } != null }
        return intent!!
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }
}
