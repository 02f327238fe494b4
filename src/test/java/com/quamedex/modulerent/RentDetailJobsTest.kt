package com.quamedex.modulerent

import com.quamedex.modulerent.RentScreens.idleUntil
import com.quamedex.modulerent.RentScreens.texts
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.Postcard
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.modulerent.ui.owner.OwnerGameDetailActivity
import com.quamedex.modulerent.ui.rent.AccountTradeDetailActivity
import com.quamedex.modulerent.ui.rent.GameVideoRentDetailActivity
import com.quamedex.modulerent.ui.rent.RentAccountEquipmentActivity
import com.quamedex.modulerent.ui.rent.VideoFullActivity
import com.quamedex.modulerent.ui.widget.CommentsDialog
import com.quamedex.modulerent.ui.widget.GameVideoNoticeDialog
import com.quamedex.modulerent.ui.rent.dialog.ActivitiesDialog
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.moduleorder.ui.detail.OrderDetailActivity
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.moduleorder.ui.dialog.OrderTradeAccountDialog
import androidx.fragment.app.FragmentActivity
import app.rent.RentRouterFacade
import app.route.JumpRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account detail pages against the backend stand-in, opened by their routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RentDetailJobsTest {
    private fun openDetail(id: String, extras: Postcard.() -> Unit = {}): GameVideoRentDetailActivity {
        val intent = RentScreens.route("/rent/game_video_rent_detail") { withString("id", id).withString("from_page", "test").extras() }!!
        val activity = RentScreens.launch<GameVideoRentDetailActivity>(intent)
        idleUntil("the detail of $id") { activity.viewModel.goodsDetail != null }
        return activity
    }

    /** The order module's place-order sheet over [activity], once shown. */
    private fun placeOrder(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentByTag("place_order") as? OrderTradeAccountDialog)?.takeIf { it.view != null }

    @Test
    fun rentingFromTheDetailOpensTheRentPageAndPlacesTheOrder() {
        RentScreens.start(userId = "10002")
        val activity = openDetail("5001")
        val shown = texts(activity.binding.root)
        assertTrue(shown.toString(), shown.any { "Mythic Glory MLBB" in it })

        // A rent account is rented by the hour: 2 hours at 6,000 leave the renter's balance.
        activity.binding.rentLayout.performClick()
        val rent = RentScreens.launch<RentPlaceOrderActivity>(RentScreens.nextStarted()!!)
        idleUntil("the rent page") { rent.binding.tvOrderMoney.text.isNotEmpty() }
        rent.binding.ivPlus.performClick()
        rent.binding.tvSubmit.performClick()
        val store = RentScreens.server.store()
        idleUntil("the order") { store.find("orders", "accountSeatId", "5001") != null }
        assertEquals(listOf("10002", "2"), listOf("userId", "hours").map { store.find("orders", "accountSeatId", "5001")!![it].asString })
        assertEquals(108000.0, store.find("users", "userId", "10002")!!["balance"].asDouble, 0.001)
        assertEquals(OrderDetailActivity::class.java.name, RentScreens.nextStarted()?.component?.className)

        // Opened to rent for 2 hours at once: the rent order page opens for those hours.
        openDetail("5001") { withBoolean("autoShow", true).withString("reservation_hours", "2") }
        val page = RentScreens.nextStarted()!!
        assertEquals(listOf(RentPlaceOrderActivity::class.java.name, "5001", "2"),
            listOf(page.component?.className, page.getStringExtra("hid"), page.getStringExtra("reservation_hours")))
    }

    @Test
    fun detailCollectsAndOpensItsComments() {
        RentScreens.start(userId = "10002")
        val activity = openDetail("5001")
        activity.binding.collectContainer.performClick()
        idleUntil("the collect") {
            RentScreens.server.store().table("accountCollects").map { it.asJsonObject }
                .any { it["userId"].asString == "10002" && it["accountSeatId"].asString == "5001" }
        }

        // The banner's picture opens the full-screen banner on the same picture.
        views(activity.window.decorView).first { it.id == R.id.bannerImage && it.isShown }.performClick()
        val full = RentScreens.launch<VideoFullActivity>(RentScreens.nextStarted()!!)
        assertTrue(full.binding.numIndicator.text.toString(), full.binding.numIndicator.text.endsWith("/3"))

        idleUntil("the comment section") { activity.findViewById<View>(R.id.llCommentSection)?.isShown == true }
        activity.findViewById<View>(R.id.llCommentSection)!!.performClick()
        idleUntil("the comments dialog") { activity.supportFragmentManager.fragments.any { it is CommentsDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommentsDialog>().single()
        val comments = dialog.requireView().findViewById<RecyclerView>(R.id.commentsRV)!!.adapter as BaseQuickAdapter<*, *>
        idleUntil("the two comments of 5001") { comments.data.size == 2 }
    }

    @Test
    fun detailNoticeAndTheServicesActivityDialog() {
        RentScreens.start()
        val activity = openDetail("5001")
        activity.binding.gameVideoNoticeLayout.performClick()
        idleUntil("the notice") { activity.supportFragmentManager.fragments.any { it is GameVideoNoticeDialog && it.view != null } }

        val clicked = mutableListOf<Any?>()
        val config = ActivitiesDialogConfigBean(canShow = true, pageImageRes = R.drawable.rent_detail_banner, popUpBusiness = 2)
        RentRouterFacade.getService()!!.openRentDialog(activity.supportFragmentManager, config, { clicked += "shown" }, { clicked += it })
        idleUntil("the activity dialog") { clicked.isNotEmpty() }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ActivitiesDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ivActivitiesImg)!!.performClick()
        assertEquals(listOf("shown", config), clicked)
    }

    @Test
    fun activityJumpOpensTheAccountDetail() {
        RentScreens.start()
        // a push's or the home popup's jump of type 6: orderSource 8 and no activityId
        JumpRouter.handleJump("""{"type":6,"id":"5001"}""", null)
        val activity = RentScreens.launch<GameVideoRentDetailActivity>(RentScreens.nextStarted()!!)
        idleUntil("the detail of 5001") { activity.viewModel.goodsDetail != null }
        assertTrue(texts(activity.binding.root).any { "Mythic Glory MLBB" in it })
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun tradeDetailOpensTheOrderSheetOfTheSale() {
        RentScreens.start(userId = "10001")
        val intent = RentScreens.route("/rent/account_trade_detail") { withString("id", "5005") }!!
        val activity = RentScreens.launch<AccountTradeDetailActivity>(intent)
        idleUntil("the trade detail") { activity.viewModel.goodsDetail != null }
        activity.binding.rentText.performClick()
        idleUntil("the order sheet") { placeOrder(activity) != null }
        assertEquals("5005", placeOrder(activity)!!.requireArguments().getString("hid"))
    }

    @Test
    fun ownerViewShowsTheAccountAndItsEquipment() {
        RentScreens.start(userId = "10001")
        val intent = RentScreens.route("/rent/game_owner_detail") { withString("id", "5001") }!!
        val activity = RentScreens.launch<OwnerGameDetailActivity>(intent)
        idleUntil("the owner's view") { activity.viewModel.goodsDetail != null }
        assertTrue(texts(activity.binding.root).any { "Mythic Glory MLBB" in it })
        activity.openAccountEquipment("")
        val equipment = RentScreens.launch<RentAccountEquipmentActivity>(RentScreens.nextStarted()!!)
        idleUntil("the equipment") { texts(equipment.binding.root).containsAll(listOf("Heroes", "Skins")) }
    }
}
