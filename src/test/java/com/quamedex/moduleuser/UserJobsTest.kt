package com.quamedex.moduleuser

import com.quamedex.moduleuser.UserScreens.dialog
import com.quamedex.moduleuser.UserScreens.grantAlbum
import com.quamedex.moduleuser.UserScreens.laidOut
import com.quamedex.moduleuser.UserScreens.launch
import com.quamedex.moduleuser.UserScreens.logIn
import com.quamedex.moduleuser.UserScreens.nextStarted
import com.quamedex.moduleuser.UserScreens.pickPicture
import com.quamedex.moduleuser.UserScreens.started
import com.quamedex.moduleuser.UserScreens.tap
import com.quamedex.moduleuser.UserScreens.texts
import com.quamedex.moduleuser.UserScreens.waitUntil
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
import com.quamedex.moduleuser.databinding.UserActivityPublishAccount2Binding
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
import loginservice.LoginServiceHolder
import router.RouterProvider
import router.UserRouterFacade
import standin.backend.TestBackend

/** The user module's screens, opened by their routes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private val server get() = TestBackend.server

    @Before
    fun start() = UserScreens.start("10001")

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

        // Logged out: the tab keeps none of the user's id, counts, income or balance (a 0 is the layout's own).
        val shown = texts(tab.requireView()).toSet()
        LoginServiceHolder.getService()!!.logoutLogin()
        waitUntil("the logged-out tab") { tab.requireView().findViewById<View>(R.id.tvLogin)!!.visibility == View.VISIBLE }
        val kept = texts(tab.requireView()).filter { it in shown && it.any(Char::isDigit) && it.trim('0', '.').isNotEmpty() }
        assertEquals(emptyList<String>(), kept)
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
            waitUntil("the account list") { listed(laidOut(list.window.decorView)).any { (it as? com.quamedex.moduleuser.vo.Result)?.accountSeatId == seat["accountSeatId"].asString } }
        } finally {
            server.store().table("accountSeats").remove(seat)
        }
    }

    @Test
    fun saleIsPublishedAfterTheNoticeAndCountedAsWaitingToSell() {
        grantAlbum()
        RouterProvider.getInstance().build("/user/publish_account").withInt("accountType", 1).withInt("fromPage", 3).navigation()
        val form = launch<PublishAccountActivity2>(nextStarted("the publish form"))
        val binding = form.binding as UserActivityPublishAccount2Binding
        waitUntil("the game, its login type and its config") { binding.selectLoginType.text.isNotEmpty() && form.viewModel.getGameConfigLiveData().value != null }
        binding.rbGameAccount.performClick()
        binding.etGameAccountInput.setText("ayu.sale.one")
        binding.etGamePwdInput.setText("secret-sale")
        binding.etAccountTitleInput.setText("For sale: MLBB account with 80 heroes")
        binding.etSellMoneyInput.setText("150000")
        laidOut(form.window.decorView)
        pickPicture(form, binding.rvUploadPic.findViewById<View>(R.id.ivAdd), "account")
        binding.cbProtocol.isChecked = true
        tap(form.window.decorView, form.getString(R.string.user_publish))
        // The notice is the game's sale notice from the stand-in's game config.
        val notice = server.store().find("gameConfigs", "gameId", "101").getAsJsonObject("saleConfig").getAsJsonObject("publishNotice")
        val tips = listOf(notice["title"].asString) + notice.getAsJsonArray("contentList").map { it.asString }
        assertTrue(texts(laidOut(dialog())).containsAll(tips))
        tap(dialog(), form.getString(R.string.str_confirm))
        waitUntil("the account on sale") { seatsOf("10001", 1).any { it["accountTitle"].asString == "For sale: MLBB account with 80 heroes" } }
        waitUntil("the form to close") { form.isFinishing }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // the album
        val list = launch<FragmentActivity>(started("/user/sell_account_list"))
        val waiting = list.getString(R.string.str_waiting_to_sell) + "(1)"
        waitUntil("the sale counted") { texts(laidOut(list.window.decorView)).contains(waiting) }
    }

    @Test
    fun couponPackageCountsAndListsTheUsersCoupons() {
        logIn("10002")
        val activity = launch<FragmentActivity>(started("/user/coupon_package_path"))
        val held = server.store().table("couponUserReceives").map { it.asJsonObject }
            .filter { it["userId"].asString == "10002" }.map { it["couponId"].asString }.toSet()
        waitUntil("the coupons") { listed(laidOut(activity.window.decorView)).isNotEmpty() }
        assertEquals(held, listed(activity.window.decorView).filterIsInstance<CouponBean>().map { it.couponId }.toSet())
        // each coupon reads the day it runs out: its receipt's expiry
        val expires = server.store().find("couponUserReceives", "couponUserReceiveId", "90001")["expireTime"].asLong
        val date = com.quamedex.libcommon.utils.DateTimeUtils.formatDateTime(expires, activity) + " " + activity.getString(R.string.str_has_expired)
        assertTrue(texts(laidOut(activity.window.decorView)).toString(), texts(activity.window.decorView).contains(date))
    }

    @Test
    fun mineShopShowsTheOwnersShop() {
        val activity = launch<FragmentActivity>(started("/user/mine_shop_path"))
        waitUntil("the shop") { texts(activity.window.decorView).contains("Ayu's Rental Corner") }
    }
}
