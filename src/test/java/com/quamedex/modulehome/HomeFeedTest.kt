package com.quamedex.modulehome

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.quamedex.entity.BannerItem
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.GlobalMemoryDataHelper
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.HomeTabFragment
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulerent.ui.homepage.HotGameProviderFragment
import com.quamedex.modulerent.ui.rent.dialog.ActivitiesDialog
import org.junit.AfterClass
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
import router.RouterProvider
import standin.backend.BackendServer
import standin.backend.TestBackend
import java.time.Duration

/**
 * The home tab (route /home/home_tab) against the backend stand-in: what a logged-out user sees
 * once the feed has loaded, its popup, a pull to refresh, and a logged-out start from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private lateinit var server: BackendServer
    private var seen = 0

    @Before
    fun start() {
        userCache.put("user_token", "")
        server = TestBackend.server
        seen = server.received().size
    }

    /** The home tab as the home shell gets it: by its route, shown in an activity. */
    private fun openHomeTab(): HomeTabFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RouterProvider.getInstance().build("/home/home_tab").navigation() as HomeTabFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the feed to load") {
            fragment.viewModel.loading.value == false && fragment.viewModel.searchHotKeyword.value != null
        }
        return fragment
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun routed(path: String) = try {
        LogisticsCenter.completion(RouterProvider.getInstance().build(path))
        true
    } catch (e: NoRouteFoundException) {
        false
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun requests(path: String) = server.received().drop(seen).count { it.path == path }

    @Test
    fun showsTheBannersShortcutsSearchWordsAndHotGames() {
        val fragment = openHomeTab()
        val binding = fragment.binding

        // the top banner: the enabled advertisements of position 4011 still running, in order
        val banner = binding.topExpandAdsXBanner
        assertEquals(View.VISIBLE, banner.visibility)
        val pages = (0 until banner.realCount).map { (banner.adapter.getData(it) as BannerItem).title }
        assertEquals(listOf("Rent a Mythic account tonight", "Treasure draw: win a whole account"), pages)
        assertEquals(View.GONE, binding.ivHomeSkeleton.visibility)
        assertEquals(View.GONE, binding.llNoNetwork.visibility)

        // the shortcut grid: four enabled shortcuts a screen, the fifth behind a scroll (with its indicator)
        assertEquals(View.VISIBLE, binding.blJinGangContainer.visibility)
        val grid = binding.rvJinGangRecyclerView
        fun shown() = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_content)!!.text.toString() }
        assertEquals(5, grid.adapter!!.itemCount)
        assertEquals(listOf("Mobile Legends", "PUBG MOBILE", "Buy accounts", "Free rental"), shown())
        assertEquals(View.VISIBLE, binding.rlIndicatorContainer.visibility)
        grid.scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("Invite friends", shown().last())

        // the search entry flips through the most searched words
        val words = (0 until binding.hintFlipper.childCount).map { (binding.hintFlipper.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Mythic", "Skin collector", "Conqueror", "Legend rank", "Free Fire elite pass"), words)

        // the hot-game tabs: one per game placed at UA002 whose page the rent module serves; without
        // that module the tabs are left out
        assertTrue(server.received().drop(seen).any {
            it.path == "/api/v1/gamecenter/game-client-position/games" && it.params["positionCode"].asString == "UA002"
        })
        val tabs = if (routed("/rent/home_hot_game2")) {
            listOf("Mobile Legends: Bang Bang", "PUBG MOBILE", "Free Fire", "Honor of Kings")
        } else {
            emptyList()
        }
        assertEquals(tabs, binding.hotRecommendMagicIndicator.texts())
        assertEquals(tabs.size, binding.hotCommendViewpager.adapter!!.itemCount)

        // the search entry opens the game search (when the rent module serves it)
        val host = shadowOf(fragment.requireActivity())
        binding.inputArea.performClick()
        if (routed("/rent/game_search")) {
            // ARouter runs its interceptors on its own thread before it starts the page
            waitUntil("the search page") { host.peekNextStartedActivity() != null }
            assertEquals("1", host.nextStartedActivity.getStringExtra("sourceFrom"))
        } else {
            assertEquals(null, host.nextStartedActivity)
        }
    }

    /** The game of the hot-game page the pager shows, and the games of the seats it lists (none while it loads). */
    private fun HomeTabFragment.shownPage(): Pair<String?, List<String>> {
        val page = childFragmentManager.fragments.filterIsInstance<HotGameProviderFragment>().singleOrNull { it.isResumed }
            ?: return null to emptyList()
        val seats = (page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty()
        return page.requireArguments().getString("gameId") to seats.map { (it as Result).gameId }
    }

    @Test
    fun pullToRefreshLoadsTheFeedAgainWithTheTabsItBringsBack() {
        val fragment = openHomeTab()
        val binding = fragment.binding
        assertEquals(1, requests("/api/v1/marketing/advertisement/list"))
        assertTrue(binding.pullRefreshLayout.isEnabled)
        waitUntil("the first game's seats") { fragment.shownPage().second.isNotEmpty() }
        assertEquals("101", fragment.shownPage().first)
        // the user is back at the top of the feed, the app bar expanded over the first page
        settle()
        fragment.setAppBarExpanded(true)
        waitUntil("the expanded app bar") { binding.pullRefreshLayout.isEnabled }
        // the first game leaves the hot-game position before the refresh
        server.store().table("gameClientPositions").map { it.asJsonObject }
            .single { it["positionCode"].asString == "UA002" && it["gameId"].asString == "101" }.addProperty("enabledStatus", 0)

        val refresh = binding.pullRefreshLayout
        val x = refresh.width / 2f
        val downTime = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            refresh.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        listOf(130f, 200f, 400f, 600f, 700f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 700f)

        waitUntil("the refreshed feed") { requests("/api/v1/marketing/advertisement/list") == 2 && requests("/api/v1/system/hot-anchor/list") == 2 }
        assertEquals(2, binding.topExpandAdsXBanner.realCount)
        assertEquals(5, binding.rvJinGangRecyclerView.adapter!!.itemCount)
        // the tabs and their pages are the refreshed ones: the first page lists the new first game's seats
        waitUntil("the refreshed tabs' seats") { binding.hotRecommendMagicIndicator.texts().size == 3 && fragment.shownPage().second.isNotEmpty() }
        assertEquals(listOf("PUBG MOBILE", "Free Fire", "Honor of Kings"), binding.hotRecommendMagicIndicator.texts())
        assertEquals("102", fragment.shownPage().first)
        assertEquals(setOf("102"), fragment.shownPage().second.toSet())
        assertTrue(binding.inputArea.isShown)
        // the refresh leaves the app bar expanded; a filter the user picks afterwards collapses it
        settle()
        assertFalse(fragment.isAppBarCollapsed())
        val page = fragment.childFragmentManager.fragments.filterIsInstance<HotGameProviderFragment>().single { it.isResumed }
        tap(page.requireView().findViewById(R.id.filter_hot)!!)
        waitUntil("the collapsed app bar") { fragment.isAppBarCollapsed() }
    }

    /** Lets the page loads still on their way arrive. */
    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** A tap as the user makes it: down and up at the middle of the view, through the window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun popupShowsOnceTheSecondsItAsksForHavePassed() {
        val fragment = openHomeTab()
        val popup = { fragment.childFragmentManager.fragments.filterIsInstance<ActivitiesDialog>().firstOrNull() }
        assertEquals(null, popup())
        waitUntil("the popup") { popup() != null }
        assertEquals("8001", popup()!!.requireArguments().getParcelable<com.quamedex.entity.ActivitiesDialogConfigBean>("config")!!.popupId)
    }

    @Test
    fun loggedOutStartReachesHomeWithNoLogIn() {
        val app = RuntimeEnvironment.getApplication()
        appCache.put("app_privacy_agreed", true)
        appCache.put("app_show_splash_guide_after_install", false)
        GlobalMemoryDataHelper.setConfigLoaded(false)
        Robolectric.buildActivity(SplashDoorActivity::class.java).setup()
        var home: android.content.Intent? = null
        waitUntil("the home page") { home = home ?: shadowOf(app).nextStartedActivity; home != null }
        assertEquals(HomePageActivity::class.java.name, home!!.component?.className)
        Robolectric.buildActivity(HomePageActivity::class.java, home).setup()
        // the device checks the splash asks for are answered to a visitor too
        waitUntil("the device checks") { GlobalMemoryDataHelper.isConfigLoaded() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), started.none { it.startsWith("com.quamedex.modulelogin") })
    }
}
