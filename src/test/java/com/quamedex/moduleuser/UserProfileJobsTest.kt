package com.quamedex.moduleuser

import com.quamedex.moduleuser.UserScreens.dialog
import com.quamedex.moduleuser.UserScreens.laidOut
import com.quamedex.moduleuser.UserScreens.launch
import com.quamedex.moduleuser.UserScreens.logIn
import com.quamedex.moduleuser.UserScreens.nextStarted
import com.quamedex.moduleuser.UserScreens.started
import com.quamedex.moduleuser.UserScreens.tap
import com.quamedex.moduleuser.UserScreens.texts
import com.quamedex.moduleuser.UserScreens.waitUntil
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.databinding.UserActivityLogoutAccountBinding
import com.quamedex.moduleuser.databinding.UserActivityMineProfileBinding
import com.quamedex.moduleuser.databinding.UserActivityPublishAccount2Binding
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.ui.activity.UserProfileActivity
import com.quamedex.moduleuser.ui.dialog.ChoosePublishTypeDialog
import com.quamedex.moduleuser.ui.logout.LogoutAccountActivity
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.RouterProvider
import router.UserRouterFacade
import standin.backend.TestBackend

/** The profile, account-list, coupon-shelf, shop and favourite screens, opened by their routes against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserProfileJobsTest {
    private val server get() = TestBackend.server

    @Before
    fun start() = UserScreens.start("10001")

    private fun hosted(fragment: Any): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment as Fragment).commitNow()
        return fragment
    }

    private fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } }.orEmpty())

    /** The rows of the lists on screen. */
    private fun listed(view: View): List<Any?> = lists(laidOut(view)).flatMap { (it.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty() }

    /** The row view showing the item that matches. */
    private fun rowOf(view: View, matches: (Any?) -> Boolean): View {
        var row: View? = null
        waitUntil("the row") {
            laidOut(view)
            row = lists(view).firstNotNullOfOrNull { list ->
                val at = (list.adapter as? BaseQuickAdapter<*, *>)?.data?.indexOfFirst(matches) ?: -1
                if (at < 0) null else list.findViewHolderForAdapterPosition(at + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount)?.itemView
            }
            row != null
        }
        return row!!
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(id)!!

    private fun seat(id: String): JsonObject = server.store().find("accountSeats", "accountSeatId", id)

    @Test
    fun profileUploadsTheChosenAvatar() {
        val user = server.store().find("users", "userId", "10001")
        val before = user["avatar"]
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val profile = launch<UserProfileActivity>(started("/user/profile"))
        val address = System.getProperty("qiniu_upload_url")!!
        try {
            fun choose(): File {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the album opens only 600 ms after the clock starts
                (profile.binding as UserActivityMineProfileBinding).llAvatar.performClick()
                val album = generateSequence { shadowOf(profile).nextStartedActivityForResult }.first { it.requestCode == PictureConfig.CHOOSE_REQUEST }
                val picture = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
                val chosen = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia().apply { realPath = picture.path }))
                shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, chosen)
                return picture
            }
            // an upload the file store refuses says why
            System.setProperty("qiniu_upload_url", address.replace("qiniu/upload", "qiniu/refused"))
            choose()
            waitUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("400") == true }
            System.setProperty("qiniu_upload_url", address)
            Thread.sleep(500) // the avatar takes no second tap within 500 ms
            val picture = choose()
            waitUntil("the new avatar") { userCache.string("user_photo_img").endsWith(picture.name) }
            val key = server.store().table("uploads").last().asJsonObject["key"].asString
            assertEquals("https://file.cdn.example/$key", user["avatar"].asString)
        } finally {
            System.setProperty("qiniu_upload_url", address)
            user.add("avatar", before)
        }
    }

    @Test
    fun accountDeletionIsRequestedAndUndone() {
        val user = server.store().find("users", "userId", "10001")
        val profile = launch<UserProfileActivity>(started("/user/profile"))
        (profile.binding as UserActivityMineProfileBinding).llLogoutAccount.performClick()
        val logout = launch<LogoutAccountActivity>(nextStarted("the deletion page"))
        val binding = logout.binding as UserActivityLogoutAccountBinding
        try {
            binding.cbAgree.isChecked = true
            binding.tvAction.performClick()
            waitUntil("the cooling-off period") { binding.tvColdPeriodTip.visibility == View.VISIBLE }
            assertEquals(1, user["cancelStatus"].asInt)
            Thread.sleep(600) // the action button takes one tap per half second
            binding.tvAction.performClick()
            waitUntil("the undo") { logout.isFinishing }
            assertEquals(0, user["cancelStatus"].asInt)
        } finally {
            user.addProperty("cancelStatus", 0)
        }
    }

    @Test
    fun rentAccountListChangesAnAccountsPassword() {
        val before = seat("5001")["password"]
        val list = launch<FragmentActivity>(started("/user/account_list"))
        try {
            rowOf(list.window.decorView) { (it as? com.quamedex.moduleuser.vo.Result)?.accountSeatId == "5001" }
                .findViewById<View>(R.id.modifyPwd)!!.performClick()
            (dialogView(R.id.modifyPwdInput) as EditText).setText("newsecret1")
            dialogView(R.id.confirm).performClick()
            waitUntil("the new password") { seat("5001")["password"]?.asString == "newsecret1" }
        } finally {
            if (before == null) seat("5001").remove("password") else seat("5001").add("password", before)
        }
    }

    @Test
    fun editedAccountIsSubmittedOnceConfirmed() {
        val list = launch<FragmentActivity>(started("/user/account_list"))
        rowOf(list.window.decorView) { (it as? com.quamedex.moduleuser.vo.Result)?.accountSeatId == "5001" }
            .findViewById<View>(R.id.editGame)!!.performClick()
        val form = launch<PublishAccountActivity2>(nextStarted("the edit form"))
        val binding = form.binding as UserActivityPublishAccount2Binding
        waitUntil("the account's details") { binding.etAccountTitleInput.text.toString() == seat("5001")["accountTitle"].asString }
        binding.etGamePwdInput.setText("secret-5001")
        binding.etAccountTitleInput.setText("Mythic Glory MLBB, 120 heroes")
        binding.cbProtocol.isChecked = true
        tap(form.window.decorView, form.getString(R.string.update))
        assertTrue(texts(dialog()).contains(form.getString(R.string.user_edit_account_confirm_title)))
        tap(dialog(), form.getString(R.string.str_confirm))
        waitUntil("the changes") { seat("5001")["accountTitle"].asString == "Mythic Glory MLBB, 120 heroes" }
        assertEquals("secret-5001", seat("5001")["password"].asString)
    }

    @Test
    fun mineShopExplainsAndSettlesItsIncome() {
        // an order of the shop's account 5001 brings it 10,000 of income, the least it can settle
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889902"); addProperty("userId", "10002"); addProperty("accountSeatId", "5001")
            addProperty("paidMoney", "100000"); addProperty("createTime", System.currentTimeMillis())
        })
        val owner = server.store().find("users", "userId", "10001")
        val before = owner["balance"].asDouble
        val shop = launch<FragmentActivity>(started("/user/mine_shop_path"))
        waitUntil("the shop") { texts(shop.window.decorView).contains("Ayu's Rental Corner") }
        tap(shop.window.decorView, shop.getString(R.string.str_how_to_calculate_income))
        assertTrue(texts(dialog()).contains(shop.getString(R.string.str_how_to_calculate_income)))
        tap(dialog(), shop.getString(R.string.user_i_know))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        tap(shop.window.decorView, shop.getString(R.string.income_settle))
        assertTrue(texts(dialog()).containsAll(listOf(shop.getString(R.string.str_settle_confirm), shop.getString(R.string.str_settle_confirm_notice))))
        tap(dialog(), shop.getString(R.string.str_confirm))
        val shopRow = server.store().find("kolShops", "kolInfoId", "3001")
        waitUntil("the settlement") { shopRow.has("settledMoney") }
        assertEquals(before + 10000, owner["balance"].asDouble, 0.0)
    }

    @Test
    fun sellAccountListRemovesAnAccount() {
        logIn("10002")
        val list = launch<FragmentActivity>(started("/user/sell_account_list"))
        try {
            rowOf(list.window.decorView) { (it as? com.quamedex.moduleuser.vo.Result)?.accountSeatId == "5005" }
                .findViewById<View>(R.id.removeGame)!!.performClick()
            dialogView(R.id.confirm).performClick()
            waitUntil("the removal") { seat("5005")["accountSeatStatus"].asInt == -1 }
        } finally {
            seat("5005").addProperty("accountSeatStatus", -10)
        }
    }

    @Test
    fun sellAccountListPublishesThroughThePublishTypes() {
        logIn("10002")
        val list = launch<FragmentActivity>(started("/user/sell_account_list"))
        // the title bar's Publish does nothing until the publish config has come
        waitUntil("the publish types") {
            list.supportFragmentManager.fragments.any { it is ChoosePublishTypeDialog } ||
                run { tap(list.window.decorView, list.getString(R.string.user_publish)); false }
        }
    }

    @Test
    fun couponShelfShowsTheCouponsGamesAndTheirAccounts() {
        logIn("10002")
        UserRouterFacade.getService()!!.bindAccount("90001", "6002")
        val shelf = launch<FragmentActivity>(nextStarted("the coupon shelf"))
        waitUntil("the game's accounts") { listed(shelf.window.decorView).isNotEmpty() }
        assertTrue(texts(shelf.window.decorView).contains("Mobile Legends: Bang Bang"))
        val ids = listed(shelf.window.decorView).filterIsInstance<com.quamedex.entity.Result>().map { it.gameId }
        assertTrue(ids.isNotEmpty() && ids.all { it == "101" })
    }

    @Test
    fun storeTabOpensAShopPage() {
        val store = hosted(RouterProvider.getInstance().build("/user/mine_shop_list_path").navigation()!!)
        waitUntil("the shops") { listed(store.requireView()).isNotEmpty() }
        rowOf(store.requireView()) { true }.performClick()
        val shop = launch<FragmentActivity>(nextStarted("the shop page"))
        waitUntil("the shop's accounts") { texts(laidOut(shop.window.decorView)).contains("Ayu's Rental Corner") && listed(shop.window.decorView).isNotEmpty() }
    }

    @Test
    fun shopIncomeRecordsListTheShopsOrders() {
        val order = JsonObject().apply {
            addProperty("orderId", "889901"); addProperty("userId", "10002"); addProperty("accountSeatId", "5001")
            addProperty("paidMoney", "30000"); addProperty("createTime", System.currentTimeMillis())
        }
        server.store().table("orders").add(order)
        try {
            val records = launch<FragmentActivity>(started("/user/shop_income_record_path").also { it.putExtra("kolInfoId", "3001") })
            waitUntil("the income") { listed(records.window.decorView).isNotEmpty() }
            val income = listed(records.window.decorView).filterIsInstance<com.quamedex.moduleuser.vo.ResultXXXX>().single { it.orderId == "889901" }
            assertEquals(3000.0, income.incomeMoney, 0.0)
        } finally {
            server.store().table("orders").remove(order)
        }
    }

    @Test
    fun favouritesTabListsTheUsersFavourites() {
        logIn("10002")
        val tab = hosted(RouterProvider.getInstance().build("/user/favourite").navigation()!!)
        // The favourites' page (the footprints' page beside it may load too).
        fun favourites() = (tab.childFragmentManager.fragments + tab.parentFragmentManager.fragments)
            .firstOrNull { it.arguments?.getString("favorite_status") == "0" }?.view?.let { listed(it) }.orEmpty()
        waitUntil("the favourites") { favourites().isNotEmpty() }
        assertEquals(listOf("5002"), favourites().filterIsInstance<com.quamedex.entity.Collect>().map { it.accountSeatId })
    }
}
