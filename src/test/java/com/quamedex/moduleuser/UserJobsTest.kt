package com.quamedex.moduleuser

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.CouponBean
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.databinding.UserActivityEditnicknameBinding
import com.quamedex.moduleuser.ui.activity.EditNickNameActivity
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.ui.fragment.MineTabFragment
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
import org.robolectric.shadows.ShadowChoreographer
import router.RouterProvider
import router.UserRouterFacade
import standin.backend.TestBackend

/** The user module's screens, opened by their routes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private val server get() = TestBackend.server

    @Before
    fun start() {
        server
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouterProvider.init(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
        logIn("10001")
    }

    /** Logs the user in as the app does after a log-in: a token, then the user sync of the user service. */
    private fun logIn(userId: String) {
        userCache.put("user_token", server.store().openSession(userId, 3600)).put("user_name", "")
        UserRouterFacade.getService()!!.logoutUser()
        waitUntil("the user sync") { userCache.string("user_id") == userId && userCache.string("user_name").isNotEmpty() }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun started(path: String): Intent {
        RouterProvider.getInstance().build(path).navigation()
        var next: Intent? = null
        waitUntil("$path to start") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : FragmentActivity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the screen out as a frame would (the choreographer is paused), so pagers create their pages. */
    private fun laidOut(activity: FragmentActivity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The rows of the lists on screen (a pager's own list holds the pages, so it is walked into). */
    private fun listed(view: View): List<Any?> = ((view as? RecyclerView)?.adapter as? BaseQuickAdapter<*, *>)?.data
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { listed(group.getChildAt(it)) } }.orEmpty()

    private fun seatsOf(userId: String, tradeType: Int) = server.store().table("accountSeats").map { it.asJsonObject }
        .filter { it["userId"].asString == userId && (it["tradeType"]?.asInt ?: 0) == tradeType }

    @Test
    fun mineTabShowsTheUserAndTheOwnersAccountsAndIncome() {
        val tab = RouterProvider.getInstance().build("/user/user_tab").navigation() as MineTabFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab as Fragment).commitNow()
        val published = seatsOf("10001", 0).size.toString()
        waitUntil("the owner's counts") { texts(tab.requireView()).containsAll(listOf(published, "72000")) }
        assertTrue(texts(tab.requireView()).contains(server.store().find("users", "userId", "10001")["nickName"].asString))
    }

    @Test
    fun editNicknameSavesTheNewName() {
        val activity = Robolectric.buildActivity(EditNickNameActivity::class.java).setup().get()
        val binding = activity.binding as UserActivityEditnicknameBinding
        binding.nickNameEdit.setText("ayu.new")
        binding.titleBar.titleView.performClick()
        waitUntil("the name to be saved") { activity.isFinishing }
        assertEquals("ayu.new", server.store().find("users", "userId", "10001")["nickName"].asString)
        assertEquals("ayu.new", userCache.string("user_name"))
    }

    @Test
    fun publishedAccountShowsInTheOwnersListAndTheRentList() {
        val activity = launch<PublishAccountActivity2>(started("/user/publish_account"))
        waitUntil("the games") { activity.viewModel.getGameListLiveData().value != null }
        val game = activity.viewModel.getGameListLiveData().value!!.first()
        activity.viewModel.publishAccount(
            PublishGoodsSubmitBean(
                "ayu.third", "", "Third account", 10001, 0, "", game.gameId, "secret", 0, 0, 4500.0, 24, 1, "",
                emptyList(), emptyList(), "Fresh Epic account", 0, 0, emptyList(), 0, 0, 0, "", ""
            )
        )
        waitUntil("the publish result") { activity.viewModel.getPublishResultLiveData().value == "success" }
        val seat = seatsOf("10001", 0).single { it["accountTitle"].asString == "Fresh Epic account" }

        try {
            val list = launch<FragmentActivity>(started("/user/account_list"))
            waitUntil("the account list") { listed(laidOut(list)).any { (it as? com.quamedex.moduleuser.vo.Result)?.accountSeatId == seat["accountSeatId"].asString } }
        } finally {
            server.store().table("accountSeats").remove(seat)
        }
    }

    @Test
    fun couponPackageCountsAndListsTheUsersCoupons() {
        logIn("10002")
        val activity = launch<FragmentActivity>(started("/user/coupon_package_path"))
        val held = server.store().table("couponUserReceives").map { it.asJsonObject }
            .filter { it["userId"].asString == "10002" }.map { it["couponId"].asString }.toSet()
        waitUntil("the coupons") { listed(laidOut(activity)).isNotEmpty() }
        assertEquals(held, listed(activity.window.decorView).filterIsInstance<CouponBean>().map { it.couponId }.toSet())
    }

    @Test
    fun mineShopShowsTheOwnersShop() {
        val activity = launch<FragmentActivity>(started("/user/mine_shop_path"))
        waitUntil("the shop") { texts(activity.window.decorView).contains("Ayu's Rental Corner") }
    }
}
