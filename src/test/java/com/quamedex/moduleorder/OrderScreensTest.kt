package com.quamedex.moduleorder

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quamedex.entity.OrderListItem
import com.quamedex.entity.OrderSaleListItem
import com.quamedex.entity.GoOrderParam
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.center.OrderCenterTabPage
import com.quamedex.moduleorder.ui.detail.AccountSecurityInstructionActivity
import com.quamedex.moduleorder.ui.detail.OrderComplaintActivity
import com.quamedex.moduleorder.ui.detail.OrderDetailActivity
import com.quamedex.moduleorder.ui.detail.OrderSuccessActivity
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import com.quamedex.moduleorder.ui.detail.SaleOrderDetailActivity
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.ClearTextPasswordTutorialDialog
import com.quamedex.moduleorder.ui.dialog.OperatingNumberDialog
import com.quamedex.moduleorder.ui.dialog.ContactInformationDialog
import com.quamedex.moduleorder.ui.dialog.DepositPaymentSuccssDialog
import com.quamedex.moduleorder.ui.dialog.OrderForbidTipsDialog
import com.quamedex.moduleorder.ui.dialog.TradeAccountVerifyDialog2
import com.quamedex.moduleorder.ui.dialog.sale.BindTimeDialog
import com.quamedex.moduleorder.ui.dialog.sale.BindingSucceedDialog
import com.quamedex.moduleorder.ui.dialog.sale.BookBindDialog
import com.quamedex.modulerent.ui.rent.GameVideoRentDetailActivity
import com.quamedex.moduleuser.UserScreens
import com.quamedex.moduleorder.ui.dialog.OrderChooseComplaintReasonDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.garronia.box.SandBoxHelper
import com.quamedex.moduleuser.UserScreens.tap
import java.time.Duration
import orderrouter.OrderRouterLocator
import org.junit.After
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
import standin.backend.TestBackend

/**
 * The order centre, the order details, complaints, comments, the buy sheet, a bought account's hand-over and complaint,
 * the verify deposit, the success screen and an order ban against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server
    private val shared = listOf("users", "accountSeats", "orders", "accountRates")
    private val before = mutableMapOf<String, JsonArray>()

    @Before
    fun start() {
        server
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouterProvider.init(app)
        ShadowChoreographer.setPaused(true)
        shared.forEach { before[it] = server.store().table(it).deepCopy() }
        logIn("10001")
    }

    /** The tables other tests read go back to how they were. */
    @After
    fun restore() = shared.forEach { name ->
        server.store().table(name).apply { while (size() > 0) remove(0); addAll(before.getValue(name)) }
    }

    private fun logIn(userId: String) = userCache.put("user_token", server.store().openSession(userId, 3600))

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (last requests ${server.received().takeLast(6).map { it.path }})" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil("a screen to start") { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : FragmentActivity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private inline fun <reified T : View> FragmentActivity.find(id: Int): T = findViewById<T>(id)!!
    private inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(activity: FragmentActivity) = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** The rows of the order lists in [root]. */
    private fun listed(root: View) = views(root).filterIsInstance<RecyclerView>().flatMap { (it.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty() }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** A rent order of 10001 on account 5001 (log-in kept as the backend keeps it), from [endIn] ms on. */
    private fun rentOrder(endIn: Long): JsonObject = JsonObject().apply {
        val now = System.currentTimeMillis()
        addProperty("orderId", "889001"); addProperty("orderType", "rent"); addProperty("userId", "10001")
        addProperty("accountSeatId", "5001"); addProperty("gameId", "101"); addProperty("hours", 2)
        addProperty("price", 6000); addProperty("paidMoney", "12000"); addProperty("loginType", 0); addProperty("categoryType", 1)
        addProperty("accountTitle", "Mythic Glory MLBB"); addProperty("firstGameZoneName", "Moonton")
        addProperty("account", CipherUtils.encrypt("ayu.ml@example.com", "YOUR_16_CHAR_KEY"))
        addProperty("password", CipherUtils.encrypt("ml-pass-1", "YOUR_16_CHAR_KEY"))
        addProperty("beginTime", now + endIn - 7_200_000); addProperty("endTime", now + endIn); addProperty("payTime", now)
        server.store().table("orders").add(this)
    }

    private fun openDetail(orderId: String): OrderDetailActivity {
        RouterProvider.getInstance().build("/order/detail").withString("id", orderId).navigation()
        val detail = launch<OrderDetailActivity>(nextStarted())
        waitUntil("the order detail") { detail.orderDetail != null }
        return detail
    }

    @Test
    fun orderCentreListsRentedAndBoughtOrdersAndOpensTheRunningOnesDetail() {
        rentOrder(endIn = 7_200_000)
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889002"); addProperty("orderType", "sale"); addProperty("userId", "10001")
            addProperty("accountSeatId", "5005"); addProperty("gameId", "101"); addProperty("paidMoney", "180000")
            addProperty("payTime", System.currentTimeMillis())
        })
        val tab = RouterProvider.getInstance().build("/order/order_tab").navigation() as OrderCenterTabPage
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab as Fragment).commitNow()
        val ids = { listed(tab.requireView()).map { (it as? OrderListItem)?.orderId ?: (it as? OrderSaleListItem)?.orderSaleId } }
        waitUntil("the rented order") { layOut(host.window.decorView); "889001" in ids() }
        // the second tab, as tapping its title does
        host.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2)!!.setCurrentItem(1, false)
        waitUntil("the bought order") { layOut(host.window.decorView); "889002" in ids() }

        val rentList = views(tab.requireView()).filterIsInstance<RecyclerView>().single { it.id == R.id.leaseorderfragmentRcv }
        val adapter = rentList.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rentList, 0)
        val detail = launch<OrderDetailActivity>(nextStarted())
        waitUntil("the order detail") { detail.orderDetail != null }
        // running, counting down from 2 hours, the log-in decrypted
        waitUntil("the count-down") { detail.find<TextView>(R.id.tvDayMinutes).text.isNotEmpty() }
        assertEquals(app.getString(R.string.str_order_running), detail.find<TextView>(R.id.tvOrderState).text.toString())
        assertEquals(app.getString(R.string.str_order_time_hour_minutes, 1, 59), detail.find<TextView>(R.id.tvDayMinutes).text.toString())
        assertEquals("ayu.ml@example.com", detail.find<TextView>(R.id.tvAccount).text.toString())
        assertEquals("ml-pass-1", detail.find<TextView>(R.id.tvPwd).text.toString())
    }

    @Test
    fun complaintOnARunningOrderTakesAReasonFromTheStandInAndIsKept() {
        val order = rentOrder(endIn = 7_200_000)
        val detail = openDetail("889001")
        detail.find<View>(R.id.btn_complaint).performClick()
        waitUntil("the complaint sheet") { detail.supportFragmentManager.fragments.any { it is ChooseComplaintMethodDialog && it.view != null } }
        detail.supportFragmentManager.fragments.filterIsInstance<ChooseComplaintMethodDialog>().single()
            .requireView().find<View>(R.id.ll_complaint).performClick()
        val complaint = launch<OrderComplaintActivity>(nextStarted())
        waitUntil("the reasons") { complaint.viewModel.complaintReasons.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // laid out: the title bar on top, the reason row and Submit on the page; tapped by their words
        layOut(complaint.window.decorView)
        val submit = complaint.find<View>(R.id.tv_submit)
        assertTrue(complaint.find<View>(R.id.titleBar).top == 0 && complaint.find<View>(R.id.ll_reason).height > 0 &&
            submit.height > 0 && submit.bottom <= complaint.find<View>(android.R.id.content).height)
        tap(complaint.window.decorView, app.getString(R.string.order_complaint_choose_reason))
        waitUntil("the reason wheel") { complaint.supportFragmentManager.fragments.any { it is OrderChooseComplaintReasonDialog && it.view != null } }
        complaint.supportFragmentManager.fragments.filterIsInstance<OrderChooseComplaintReasonDialog>().single()
            .requireView().find<View>(R.id.tv_ok).performClick()
        assertEquals("The account cannot log in", complaint.find<TextView>(R.id.tv_reason_content).text.toString())
        complaint.find<EditText>(R.id.et_complaint_content).setText("It asks for a code")
        tap(complaint.window.decorView, app.getString(R.string.user_submit))
        waitUntil("the complaint to be sent") { complaint.isFinishing }
        assertEquals(listOf("9101", "It asks for a code", "1"), listOf("complainContentConfigId", "complainContent", "orderStatus").map { order[it].asString })
        // the detail reloads and shows the order under complaint
        waitUntil("the detail under complaint") { detail.orderDetail?.orderStatus.toString() == "1" }
        assertTrue(shown(detail).contains("It asks for a code"))
    }

    @Test
    fun complaintSheetLeadsToCustomerService() {
        rentOrder(endIn = 7_200_000)
        val detail = openDetail("889001")
        detail.find<View>(R.id.btn_complaint).performClick()
        waitUntil("the complaint sheet") { detail.shownDialog<ChooseComplaintMethodDialog>() != null }
        tap(detail.shownDialog<ChooseComplaintMethodDialog>()!!.requireView(), app.getString(R.string.str_contact_customer_service))
        assertEquals(app.getString(R.string.str_customer_service_center), nextStarted().getStringExtra("title"))
    }

    @Test
    fun logInTutorialShowsTheAccountAndLaunchesTheGame() {
        val mlbb = ComponentName("com.mobile.legends", "com.mobile.legends.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(mlbb)
        shadowOf(app.packageManager).addIntentFilterForActivity(mlbb, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        rentOrder(endIn = 7_200_000)
        val detail = openDetail("889001")
        UserScreens.tap(detail.window.decorView, app.getString(R.string.str_look_rent_process))
        waitUntil("the tutorial") { detail.shownDialog<ClearTextPasswordTutorialDialog>() != null }
        val sheet = detail.shownDialog<ClearTextPasswordTutorialDialog>()!!.requireView()
        assertTrue(UserScreens.texts(sheet).containsAll(listOf("ayu.ml@example.com", "ml-pass-1")))
        UserScreens.tap(sheet, app.getString(R.string.str_launch_game))
        var started: Intent? = null
        waitUntil("the game") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(mlbb, started!!.component)
    }

    @Test
    fun operatingNumberOrderShowsItsDownloadLinkAndCopiesItsUnlockCode() {
        rentOrder(endIn = 7_200_000).apply {
            addProperty("categoryType", 2); addProperty("hijackerDownloadUrl", "https://example.com/game.apk"); addProperty("unlockCode", "UNLOCK-42")
        }
        val detail = openDetail("889001")
        UserScreens.tap(detail.window.decorView, app.getString(R.string.str_sign_number_proc))
        waitUntil("the operating number sheet") { detail.shownDialog<OperatingNumberDialog>() != null }
        val sheet = detail.shownDialog<OperatingNumberDialog>()!!.requireView()
        assertTrue(UserScreens.texts(sheet).containsAll(listOf("https://example.com/game.apk", "UNLOCK-42")))
        sheet.find<View>(R.id.copyNumber).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("UNLOCK-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun finishedOrderTakesOneComment() {
        rentOrder(endIn = -60_000)
        val detail = openDetail("889001")
        assertEquals(app.getString(R.string.str_order_complete), detail.find<TextView>(R.id.tvOrderState).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.find<View>(R.id.btn_comment).performClick()
        waitUntil("the comment sheet") { detail.supportFragmentManager.fragments.any { it is OrderCompletionCommentDialog && it.view != null } }
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<OrderCompletionCommentDialog>().single().requireView()
        sheet.find<EditText>(R.id.etAccountDesInput).setText("Smooth log-in")
        sheet.find<View>(R.id.btn_comment_release).performClick()
        waitUntil("the comment") { server.store().find("accountRates", "orderId", "889001") != null }
        val rate = server.store().find("accountRates", "orderId", "889001")!!
        assertEquals(listOf("5", "Smooth log-in", "5001"), listOf("score", "content", "accountSeatId").map { rate[it].asString })
        // the sheet closes on the app's answer, which can come after the detail has dropped the button
        waitUntil("the comment sheet and button to go") {
            detail.supportFragmentManager.fragments.none { it is OrderCompletionCommentDialog } && detail.find<View>(R.id.btn_comment).visibility == View.GONE
        }
    }

    @Test
    fun buyingAnAccountTakesThePriceAndShowsTheOrderToBuyerAndSeller() {
        SandBoxHelper.startSandBox(app)
        val buyer = server.store().find("users", "userId", "10001")!!
        val balance = buyer["balance"].asDouble
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OrderRouterLocator.getService()!!.openOrderByGoods(
            host.supportFragmentManager, "5005", null, JJEventAnalytics.EventCategory.EC_RENT_DETAIL, null, 0, false, 7, ""
        )
        var submit: View? = null
        waitUntil("the buy sheet") { submit = host.supportFragmentManager.findFragmentByTag("place_order")?.view?.findViewById(R.id.tvSubmit); submit?.isEnabled == true }
        // the sheet shows and sends the account's price
        val price = host.supportFragmentManager.findFragmentByTag("place_order")!!.requireView().find<TextView>(R.id.tv_order_money).text.toString()
        assertTrue(price, "180,000" in price)
        submit!!.performClick()
        waitUntil("the sale order") { server.store().table("orders").any { it.asJsonObject["accountSeatId"]?.asString == "5005" } }
        assertEquals(180000.0, server.received().last { it.path.endsWith("order-sale/save") }.params["paidMoney"].asDouble, 0.001)
        assertEquals(180000.0, balance - buyer["balance"].asDouble, 0.001)
        val orderId = server.store().find("orders", "accountSeatId", "5005")!!["orderId"].asString

        val bought = launch<SaleOrderDetailActivity>(nextStarted())
        waitUntil("the bought account") { shown(bought).contains("minh.sale@example.com") }
        assertTrue(shown(bought).containsAll(listOf(app.getString(R.string.str_order_paid), "handed-over-after-sale")))

        logIn("10002")
        RouterProvider.getInstance().build("/order/sell_orderdetail").withString("id", orderId).navigation()
        val sold = launch<FragmentActivity>(nextStarted())
        waitUntil("the seller's view") { shown(sold).contains(app.getString(R.string.str_order_paid)) }
        assertTrue(shown(sold).any { "For sale: full-hero MLBB account" in it })
    }

    @Test
    fun buySheetOfAnAccountSoldMeanwhileSaysSo() {
        server.store().find("accountSeats", "accountSeatId", "5006")!!.addProperty("accountSeatStatus", 11)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OrderRouterLocator.getService()!!.openOrderByGoods(
            host.supportFragmentManager, "5006", null, JJEventAnalytics.EventCategory.EC_RENT_DETAIL, null, 0, false, 7, ""
        )
        waitUntil("the sold account's sheet") {
            val sheet = host.supportFragmentManager.findFragmentByTag("place_order")?.view
            sheet?.find<TextView>(R.id.tv_order_description)?.text?.isNotEmpty() == true &&
                sheet.find<TextView>(R.id.tvSubmit).text.toString() == app.getString(R.string.str_sold)
        }
    }

    @Test
    fun successScreenShowsThePaidOrderAndLeadsToItsDetail() {
        rentOrder(endIn = 7_200_000)
        RouterProvider.getInstance().build("/order/success").withString("orderId", "889001").withString("goodsId", "5001").navigation()
        val page = launch<OrderSuccessActivity>(nextStarted())
        waitUntil("the rented account") { page.find<TextView>(R.id.tvOrderTitle).text.toString() == "Mythic Glory MLBB" }
        page.find<View>(R.id.tvCheckDetail).performClick()
        val detail = nextStarted()
        assertEquals(OrderDetailActivity::class.java.name, detail.component?.className)
        assertEquals("889001", detail.getStringExtra("id"))
    }

    /** A bought account of 10001 (5005, sold by 10002) waiting for its hand-over, shown on its order page. */
    private fun boughtAccount(): SaleOrderDetailActivity {
        // the booking and contact checks read the phone and messenger formats of a country flavour
        app.applicationInfo.packageName = "com.quamedex.zhw.abroad.indonesia"
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889003"); addProperty("orderType", "sale"); addProperty("userId", "10001"); addProperty("sellerUserId", "10002")
            addProperty("accountSeatId", "5005"); addProperty("gameId", "101"); addProperty("paidMoney", "180000"); addProperty("payTime", System.currentTimeMillis())
        })
        RouterProvider.getInstance().build("/order/sale_detail").withString("id", "889003").navigation()
        val detail = launch<SaleOrderDetailActivity>(nextStarted())
        waitUntil("the bought account") { detail.find<TextView>(R.id.tvContactSeller).text.toString() == app.getString(R.string.str_booking_change) }
        return detail
    }

    private inline fun <reified T : Fragment> FragmentActivity.shownDialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null }

    @Test
    fun handOverIsBookedThenConfirmedDone() {
        val detail = boughtAccount()
        val order = server.store().find("orders", "orderId", "889003")!!
        detail.find<View>(R.id.tvContactSeller).performClick()
        waitUntil("the booking sheet") { detail.shownDialog<BookBindDialog>() != null }
        detail.shownDialog<BookBindDialog>()!!.requireView().find<View>(R.id.ll_bind_time).performClick()
        waitUntil("the time wheels") { detail.shownDialog<BindTimeDialog>() != null }
        // tomorrow, at the first hour and minute
        val wheels = detail.shownDialog<BindTimeDialog>()!!.requireView()
        wheels.find<com.github.gzuliyujiang.wheelview.widget.WheelView>(R.id.wheelDate).scrollTo(1)
        wheels.find<View>(R.id.tvSure).performClick()
        waitUntil("the booking sheet with its time") { detail.shownDialog<BookBindDialog>()?.requireView()?.find<TextView>(R.id.tv_bind_time)?.text?.isNotEmpty() == true }
        val sheet = detail.shownDialog<BookBindDialog>()!!.requireView()
        sheet.find<EditText>(R.id.et_contact_number).setText("08123456789")
        sheet.find<EditText>(R.id.et_zalo_id).setText("08123456789")
        sheet.find<View>(R.id.btnOk).performClick()
        waitUntil("the booked hand-over") { detail.find<TextView>(R.id.tvContactSeller).text.toString() == app.getString(R.string.str_change_success) }
        assertTrue(order["appointmentTime"].asLong > System.currentTimeMillis())
        assertEquals(View.VISIBLE, detail.find<View>(R.id.layoutAppointmentTime).visibility)

        Thread.sleep(600) // the button takes one tap per half second
        detail.find<View>(R.id.tvContactSeller).performClick()
        waitUntil("the confirmation") { detail.shownDialog<BindingSucceedDialog>() != null }
        detail.shownDialog<BindingSucceedDialog>()!!.requireView().find<View>(R.id.btnSure).performClick()
        waitUntil("the order done") { detail.find<View>(R.id.llBottomActions).visibility == View.GONE }
        assertEquals(2, order["orderSaleStatus"].asInt)
    }

    @Test
    fun saleComplaintAsksForTheBuyersContactFirst() {
        userCache.put("user_id", "10001")
        val detail = boughtAccount()
        detail.find<View>(R.id.tvComplaint).performClick()
        waitUntil("the contact sheet") { detail.shownDialog<ContactInformationDialog>() != null }
        val sheet = detail.shownDialog<ContactInformationDialog>()!!.requireView()
        sheet.find<EditText>(R.id.et_contact_number).setText("08123456789")
        sheet.find<EditText>(R.id.et_social_app).setText("ayu.wa")
        sheet.find<EditText>(R.id.et_mail_address).setText("ayu@example.com")
        sheet.find<View>(R.id.btn_dialog_ok).performClick()
        waitUntil("the complaint ways") { detail.shownDialog<ChooseComplaintMethodDialog>() != null }
        val contact = server.store().find("userContacts", "buyerUserId", "10001")!!
        assertEquals(listOf("08123456789", "ayu.wa", "ayu@example.com"), listOf("phone", "softwareAccount", "email").map { contact[it].asString })

        // the contact is kept: the next complaint goes to the ways at once
        detail.shownDialog<ChooseComplaintMethodDialog>()!!.dismiss()
        Thread.sleep(600)
        detail.find<View>(R.id.tvComplaint).performClick()
        waitUntil("the complaint ways again") { detail.shownDialog<ChooseComplaintMethodDialog>() != null }
        assertEquals(null, detail.shownDialog<ContactInformationDialog>())
    }

    /** The verify sheet of account [seatId], opened from its detail page's buy button, once it offers to pay the deposit. */
    private fun verifySheet(seatId: String): GameVideoRentDetailActivity {
        RouterProvider.getInstance().build("/rent/game_video_rent_detail").withString("id", seatId).navigation()
        val page = launch<GameVideoRentDetailActivity>(nextStarted())
        waitUntil("the account") { page.viewModel.goodsDetail != null }
        page.binding.rentLayout.performClick()
        // no unfinished order elsewhere: the verify sheet, not the "order not finished" notice
        waitUntil("the verify sheet") { page.shownDialog<TradeAccountVerifyDialog2>()?.requireView()?.find<TextView>(R.id.tvVerify)?.text?.toString() == app.getString(R.string.str_pay_deposit) }
        return page
    }

    @Test
    fun buyNowOnAnAccountForSaleTakesTheVerifyDepositAndShowsItsLogIn() {
        SandBoxHelper.startSandBox(app)
        val buyer = server.store().find("users", "userId", "10001")!!
        // an earlier balance left in the cache: the sheet shows the user's own
        userCache.put("user_money", 1000.0)
        val page = verifySheet("5005")
        val verify = { page.shownDialog<TradeAccountVerifyDialog2>()?.requireView()?.find<TextView>(R.id.tvVerify) }
        val balanceLine = { page.shownDialog<TradeAccountVerifyDialog2>()!!.requireView().find<TextView>(R.id.tvAmountDescription).text.toString() }
        waitUntil("the user's balance") { "250,000" in balanceLine() }
        // its notice draws the balance and the deposit at the text's size (the sheet passes 0 for none)
        val notice = page.shownDialog<TradeAccountVerifyDialog2>()!!.requireView().find<TextView>(R.id.tvAmountDescription).text as Spanned
        assertTrue(notice.toString(), "20,000" in notice && notice.getSpans(0, notice.length, AbsoluteSizeSpan::class.java).none { it.size == 0 })
        verify()!!.performClick()
        waitUntil("the account's log-in") { page.shownDialog<TradeAccountVerifyDialog2>()?.requireView()?.find<TextView>(R.id.tv_order_zh)?.text?.toString() == "minh.sale@example.com" }
        assertEquals(250000.0 - 20000, buyer["balance"].asDouble, 0.001)
        assertEquals(app.getString(R.string.str_start_game), verify()!!.text.toString())
        // the deposit's notice closes itself a second later, from a timer of its own
        val sheet = page.shownDialog<TradeAccountVerifyDialog2>()!!
        waitUntil("the deposit notice to close") { sheet.childFragmentManager.fragments.none { it is DepositPaymentSuccssDialog } }
    }

    /** The zero-price order sheet for account 5004, placing the order at once as the account page has it. */
    private fun zeroOrderSheet(host: FragmentActivity) = OrderRouterLocator.getService()!!.openGoOrderPage(host.supportFragmentManager, GoOrderParam(
        5004, 103, 1, -1, GoodsSource.ACTIVE_NEW_ZERO_LIST, "Garena", 4000.0, 0.0, JJEventAnalytics.EventCategory.EC_RENT_DETAIL.name, autoPlaceOrder = true
    ))

    @Test
    fun bannedUsersOrderOpensTheBanSheetAndLiftingTheBanLetsTheOrderThrough() {
        server.store().table("userBans").add(JsonObject().apply {
            addProperty("userId", "10001"); addProperty("banTime", System.currentTimeMillis() - 7_200_000); addProperty("banHourNum", 1)
            addProperty("banContent", "Ordering was paused for an hour"); addProperty("banReason", "Logged in to a rented account")
            addProperty("banTypeContent", "Order ban")
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        zeroOrderSheet(host)
        waitUntil("the ban sheet") { host.shownDialog<OrderForbidTipsDialog>() != null }
        val sheet = host.shownDialog<OrderForbidTipsDialog>()!!.requireView()
        assertEquals("Ordering was paused for an hour", sheet.find<TextView>(R.id.tvText2).text.toString())
        assertEquals(null, server.store().find("orders", "accountSeatId", "5004"))
        // the hour is over: the sheet offers to lift the ban
        assertEquals(app.getString(R.string.apply_clear_limit), sheet.find<TextView>(R.id.btnText).text.toString())
        // the check the order sheets make when the phone's scan flags the phone answers the same ban
        val check = SecurityDefenseVM().apply { checkIsLimitOrder() }
        waitUntil("the ban check") { check.orderResultLiveData.value != null }
        assertEquals(listOf(1, 1), check.orderResultLiveData.value!!.let { listOf(it.limitStatus, it.banNum) })
        Thread.sleep(600)
        sheet.find<View>(R.id.btnConfirmContainer).performClick()
        val lift = launch<AccountSecurityInstructionActivity>(nextStarted())
        assertEquals(listOf("Logged in to a rented account", "1", "1", "Order ban"),
            listOf(R.id.tvLimitReason, R.id.tvLimitTimes, R.id.tvLimitPeriod, R.id.tvLimitType).map { lift.find<TextView>(it).text.toString() })
        Thread.sleep(600)
        lift.find<View>(R.id.ivCheckbox).performClick()
        lift.find<View>(R.id.btnConfirmContainer).performClick()
        waitUntil("the ban to be lifted") { lift.isFinishing }
        assertEquals(0, server.store().table("userBans").size())

        zeroOrderSheet(host)
        waitUntil("the order") { server.store().find("orders", "accountSeatId", "5004") != null }
    }

    @Test
    fun bannedUsersSubmitOnTheRentOrderPageShowsTheBanSheet() {
        server.store().table("userBans").add(JsonObject().apply {
            addProperty("userId", "10001"); addProperty("banTime", System.currentTimeMillis()); addProperty("banHourNum", 1)
            addProperty("banContent", "Ordering was paused for an hour")
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OrderRouterLocator.getService()!!.openRentOrderPage(host.supportFragmentManager, "5002", null, JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "2", 0, false, 7, "")
        val page = launch<RentPlaceOrderActivity>(nextStarted())
        waitUntil("the price") { page.find<TextView>(R.id.tv_order_money).text.isNotEmpty() }
        page.find<View>(R.id.tvSubmit).performClick()
        waitUntil("the ban sheet") { page.shownDialog<OrderForbidTipsDialog>() != null }
        server.store().table("userBans").remove(0)
        assertEquals("Ordering was paused for an hour", page.shownDialog<OrderForbidTipsDialog>()!!.requireView().find<TextView>(R.id.tvText2).text.toString())
    }

    @Test
    fun verifyDepositOnPubgPassesTheSecurityScanOnceTheOfficialGameIsInstalled() {
        // PUBG on the phone, signed with the certificate whose SHA-1 the backend gives as the official game's
        val pubg = ComponentName("com.tencent.ig", "com.tencent.ig.MainActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pubg.packageName
            signingInfo = SigningInfo()
            shadowOf(signingInfo).setSignatures(arrayOf(Signature(byteArrayOf(0x30, 0x0d, 0x01, 0x02))))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(pubg)
        shadowOf(app.packageManager).addIntentFilterForActivity(pubg, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val buyer = server.store().find("users", "userId", "10001")!!
        val page = verifySheet("5006")
        page.shownDialog<TradeAccountVerifyDialog2>()!!.requireView().find<TextView>(R.id.tvVerify).performClick()
        waitUntil("the account's log-in") { page.shownDialog<TradeAccountVerifyDialog2>()?.requireView()?.find<TextView>(R.id.tv_order_zh)?.text?.toString() == "minh.pubg@example.com" }
        assertEquals(250000.0 - 10000, buyer["balance"].asDouble, 0.001)
    }
}
