package com.quamedex.modulehome

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager2.widget.ViewPager2
import app.route.JumpRouter
import com.quamedex.ads.ui.reward.RewardActiveListActivity
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulehome.arouter.HomeRouterServiceImpl
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.HomeTabFragment
import com.quamedex.modulehome.ui.dialog.SplashAppPrivacyDialog
import com.quamedex.modulehome.ui.dialog.SplashApplyPermissionDialog
import com.quamedex.modulehome.ui.splash.AppGuideFragment
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulehome.ui.treasure.TreasureListActivity
import com.quamedex.modulerent.ui.favourite.PersonFootPrintFragmentProvider
import com.quamedex.moduleuser.UserScreens
import com.quamedex.moduleuser.ui.center.FavoriteCenterTabPage
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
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
import standin.backend.TestBackend
import java.time.Duration

/** The next screen started: ARouter starts it once its interceptors have run on their thread. */
internal fun nextStarted(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    val end = System.currentTimeMillis() + 5_000
    var next = shadowOf(app).nextStartedActivity
    while (next == null && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(app).nextStartedActivity
    }
    return next
}

/**
 * The home shell (route /home/app_homepage) and the home service (/home/provider_service), as the
 * app reaches them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        TestBackend.server
        userCache.put("user_token", "")
    }

    private fun openHome(intent: Intent = Intent(app, HomePageActivity::class.java)): HomePageActivity =
        Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun HomePageActivity.tabs(): List<String> =
        (0 until binding.lottieBottomBar.childCount).map { binding.lottieBottomBar.getItem(it).getTag(R.id.tab_types) as String }

    @Test
    fun showsTheTabsWhoseModulesAreBuiltAndSwitchesBetweenThem() {
        val home = openHome()
        // The store tab is only for Indonesia and Thailand: it is left out.
        assertEquals(listOf("home", "other", "order", "mine"), home.tabs())
        assertEquals(0, home.binding.vpTabs.currentItem)

        home.binding.lottieBottomBar.getItem(2).performClick()
        assertEquals(2, home.binding.vpTabs.currentItem)
        home.binding.lottieBottomBar.getItem(0).performClick()
        assertEquals(0, home.binding.vpTabs.currentItem)

        // Opened with a tab, as the splash and the home service open it.
        val onOrders = openHome(Intent(app, HomePageActivity::class.java).putExtra("tab", "order"))
        assertEquals(2, onOrders.binding.vpTabs.currentItem)
    }

    @Test
    fun homeServiceOpensTheHomeTabsAndTheTreasureList() {
        DFContextPotion.activityTracker.finishActivityByCls(HomePageActivity::class.java)
        val service = HomeRouterFacade.getService()
        assertTrue(service is HomeRouterServiceImpl)
        assertFalse(service!!.isHomeVisible())

        service.showHomeMenu(HomeTabKey.TabOrderKey)
        val menu = nextStarted()!!
        assertEquals(HomePageActivity::class.java.name, menu.component?.className)
        assertEquals("order", menu.getStringExtra("tab"))
        openHome(menu)
        assertTrue(service.isHomeVisible())

        // A jump of type 12 (an activity pop-up's link) opens the treasure list.
        while (shadowOf(app).nextStartedActivity != null) Unit
        JumpRouter.handleJump("""{"type":12}""", null)
        assertEquals(TreasureListActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun firstStartPlaysTheGuideVideoAndReachesHomeWhenItCompletes() {
        appCache.put("app_privacy_agreed", false)
        appCache.put("app_show_splash_guide_after_install", true)
        val splash = Robolectric.buildActivity(SplashDoorActivity::class.java).setup().get()
        // The privacy notice, agreed to; then the permissions' explanation, confirmed.
        for (type in listOf(SplashAppPrivacyDialog::class.java, SplashApplyPermissionDialog::class.java)) {
            splash.supportFragmentManager.fragments.filterIsInstance(type).single().requireView().findViewById<View>(R.id.negativeBtn)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val guide = splash.supportFragmentManager.fragments.filterIsInstance<AppGuideFragment>().single()
        val video = shadowOf(guide.requireView().findViewById<VideoView>(R.id.video_view))
        // The guide plays the app's own video; Robolectric decodes none, so its end is given by hand.
        assertEquals("android.resource://${app.packageName}/${R.raw.app_guide}", video.videoURIString)
        assertTrue(app.resources.openRawResource(R.raw.app_guide).use { it.readBytes() }.decodeToString().contains("ftyp"))
        // The system's permission request (answered by nobody here) is set aside.
        while (shadowOf(app).nextStartedActivity != null) Unit
        video.onCompletionListener.onCompletion(null)
        assertEquals(HomePageActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun freeRentalShortcutOpensTheRewardShelfForALoggedInUser() {
        userCache.put("user_token", TestBackend.server.store().openSession("10002", 3600))
        val tab = openHome().supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        val grid = tab.binding.rvJinGangRecyclerView
        fun freeRental() = (0 until grid.childCount).map { grid.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_content)?.text?.toString() == "Free rental" }
        val end = System.currentTimeMillis() + 15_000
        while (freeRental() == null || tab.viewModel.rewardVideoQualification.value == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the shortcuts and the reward qualification" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        while (shadowOf(app).nextStartedActivity != null) Unit
        freeRental()!!.findViewById<View>(R.id.img_content)!!.performClick()
        val shelf = nextStarted()!!
        assertEquals(RewardActiveListActivity::class.java.name, shelf.component?.className)
        assertEquals(listOf("5001", "5003"), shelf.getStringArrayListExtra(RewardActiveListActivity.PARAM_ACCOUNT_SET_IDS))
    }

    @Test
    fun favouriteTabShowsTheUsersFootprints() {
        userCache.put("user_token", TestBackend.server.store().openSession("10002", 3600))
        val home = openHome()
        home.binding.lottieBottomBar.getItem(1).performClick()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FavoriteCenterTabPage>().single()
        UserScreens.tap(tab.requireView(), app.getString(R.string.str_footprint))
        val list = tab.childFragmentManager.fragments.filterIsInstance<PersonFootPrintFragmentProvider>().single().requireView()
        fun View.withText(text: String): List<View> = if (this is TextView && this.text.contains(text)) listOf(this)
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).withText(text) } }.orEmpty()
        // The account 10002 visited (seeded footprint), laid out in the pager under the 44dp tab strip.
        UserScreens.waitUntil("the footprints") { list.withText("PUBG Conqueror with Pharaoh X-Suit").any { it.isShown && it.height > 0 } }
        assertEquals(1, tab.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
    }
}
