package com.quamedex.moduleactive

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.google.gson.JsonObject
import com.quamedex.entity.GoOrderParam
import com.quamedex.entity.PhonecardPayInfo
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleactive.discount.ui.ActiveDiscountActivity
import com.quamedex.moduleactive.discount.ui.fragment.ActiveShelfFragment
import com.quamedex.moduleactive.pay.ui.ActiveRechargeSuccessActivity
import com.quamedex.moduleactive.pay.ui.ZeroRechargeActivity
import com.quamedex.moduleactive.zero.dialog.ActiveDialog
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.moduleactive.zero.ui.ActiveZeroActivity
import com.quamedex.moduleactive.zero.ui.ZeroRuleActivity
import com.quamedex.moduleorder.ui.dialog.ZeroPlaceOrderDialog
import com.quamedex.modulerent.ui.rent.GameVideoRentDetailActivity
import com.quamedex.modulecommonex.pay.PayRouterService
import activeservice.ActiveServiceHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import router.RouterProvider
import standin.backend.TestBackend

/** The pay module's provider: the phone-card sheet, confirmed at once with the card the page filled in. */
class PhoneCardConfirmer : PayRouterService {
    override fun init(context: Context?) {}
    override fun openPhonecardPay(fragmentManager: FragmentManager, bean: PhonecardPayInfo, callback: (Any?) -> Unit) = callback(bean)
    override fun openPayWithBalance(fragmentManager: FragmentManager, money: Double, balance: Double, discountAvailable: Double,
                                    amount: Double, orderType: Int, orderNumber: String, bundle: android.os.Bundle?) = error("unused")
    override fun openPayWithCoupon(fragmentManager: FragmentManager, money: Double, balance: Double, count: Double, orderType: Int,
                                   orderNumber: String, bundle: android.os.Bundle?) = error("unused")
    override fun openPayWithDiscount(fragmentManager: FragmentManager, money: Double, balance: Double, discountAvailable: Double,
                                     amount: Double, orderType: Int, orderNumber: String, bundle: android.os.Bundle?) = error("unused")
}

/**
 * The new-user activities against the backend stand-in: the zero-price page (list, paging, taking
 * an account to the order sheet or to the recharge first), the zero recharge up to its success
 * page and its gift, the rules, the discount page with an account at its price and ordered at it,
 * and the activity module's provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ActiveJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private var seen = 0
    private val changed = listOf("accountSeats", "recharges", "payVias")
    private lateinit var before: Map<String, com.google.gson.JsonArray>

    /** The other classes share the stand-in: the tables changed here get their rows back. */
    @After
    fun stop() = before.forEach { (name, rows) -> server.store().table(name).asList().apply { clear(); addAll(rows) } }

    @Before
    fun start() {
        userCache.put("user_token", "")
        seen = server.received().size
        before = changed.associateWith { server.store().table(it).deepCopy() }
        RouterProvider.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/pay/provider_service"] = RouteMeta.build(
                RouteType.PROVIDER, PhoneCardConfirmer::class.java, "/pay/provider_service", "pay", -1, Int.MIN_VALUE
            )
        })
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun zeroPageListsPagesAndSendsTheAccountToRechargeThenToTheOrderSheet() {
        // More accounts than the page's 120 a page, so that the list goes on to page two.
        val seats = server.store().table("accountSeats")
        val first = seats[0].asJsonObject
        repeat(125) {
            seats.add(first.deepCopy().apply { addProperty("accountSeatId", "99${1000 + it}"); addProperty("accountSeatStatus", 0) })
        }
        // A user who has not recharged yet (other tests' paid recharges count as recharges).
        server.store().table("recharges").asList().removeIf { it.asJsonObject["userId"].asString == "10001" }
        userCache.put("user_token", server.store().openSession("10001", 3600))

        val activity = Robolectric.buildActivity(ActiveZeroActivity::class.java).setup().get()
        val list = activity.binding.zeroRecyclerView
        // The skeleton stands in the list's place until the first page arrives.
        idleUntil { ((list.adapter as? com.quamedex.moduleactive.zero.adapter.ZeroActiveListAdapter)?.data?.size ?: 0) >= 120 }
        val adapter = list.adapter as com.quamedex.moduleactive.zero.adapter.ZeroActiveListAdapter
        assertEquals(View.VISIBLE, activity.binding.countDownTimeLayout.visibility)
        assertEquals(listOf("5", "2"), shelfRequests().map { it["requestType"] + "," + it["businessId"] }.first().split(","))

        // The list lies in the page's scroll view, so all 120 rows and the load-more row are bound at
        // once: the list asks for page two by itself.
        idleUntil { adapter.data.size > 120 }
        assertEquals(listOf("1", "2"), shelfRequests().map { it["pageNum"] }.distinct())

        // No recharge yet: taking the account leads to the zero recharge first.
        tapGet(list)
        assertEquals(ZeroRechargeActivity::class.java.name, started().component?.className)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ZeroPlaceOrderDialog })

        // Once the user has recharged, the account goes to the order sheet at the activity's price.
        server.store().table("recharges").add(JsonObject().apply { addProperty("userId", "10001") })
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("active_pay_recharge_success").post(true)
        idleUntil { activity.viewModel.getActiveInfo().value?.rechargeStatus == 1 }
        tapGet(list)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ZeroPlaceOrderDialog>().single()
        assertEquals(adapter.data[0].accountSeatId.toInt(), sheet.requireArguments().getParcelable<GoOrderParam>("payInfo")!!.hid)
    }

    @Test
    fun zeroRechargeTakesThePhoneCardAndShowsTheSuccessPageOncePaid() {
        server.store().table("payVias").add(JsonObject().apply {
            addProperty("payViaId", "pv1-9004"); addProperty("countryId", "1"); addProperty("name", "Phone card")
            addProperty("payViaCode", 9004); addProperty("payViaSwitch", 1); addProperty("sortNo", 2)
            addProperty("payViaConfig", "{\"PhoneCardRate\":[{\"name\":\"Viettel\",\"rate\":0.8},{\"name\":\"Mobifone\",\"rate\":0.85}],\"amountMin\":10000,\"amountMax\":500000}")
        })
        userCache.put("user_token", server.store().openSession("10002", 3600))
        val activity = Robolectric.buildActivity(ZeroRechargeActivity::class.java).setup().get()
        val binding = activity.binding
        idleUntil { binding.operatorRView.adapter!!.itemCount == 2 && binding.rechargeListView.adapter!!.itemCount == 2 }
        assertTrue(binding.tvRate.text.toString(), binding.tvRate.text.contains("Viettel 0.8 Mobifone 0.85"))

        binding.operatorRView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.rechargeListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binding.etPhoneCardPin.setText("1234567890")
        binding.etPhoneCardSerial.setText("SER-1")
        binding.tvRecharge.performClick()
        idleUntil { server.store().table("rechargeOrders").any { it.asJsonObject["userId"].asString == "10002" } }
        val order = server.store().table("rechargeOrders").last().asJsonObject
        assertEquals(listOf("9004", "10000.0"), listOf(order["payViaCode"].asString, order["rechargeTotal"].asString))

        // The card is accepted on the provider's side: the next poll finds it paid, with the gift the page
        // shows beside 10,000 (its giveRatio 0.1).
        val balance = server.store().find("users", "userId", "10002")!!["balance"].asDouble
        order.addProperty("rechargeStatus", 1)
        idleUntil(20_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == ActiveRechargeSuccessActivity::class.java.name }
        assertTrue(activity.isFinishing)
        val success = Robolectric.buildActivity(ActiveRechargeSuccessActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val money = success.binding.tvRechargeMoney.text.toString()
        assertTrue(money, money.startsWith("+") && money.filter { it.isDigit() }.startsWith("11000"))
        assertEquals(balance + 11000, server.store().find("users", "userId", "10002")!!["balance"].asDouble, 0.001)
    }

    @Test
    fun rulesListOneRuleAPiece() {
        RouterProvider.getInstance().build("/active/zero_rule").withString("content", "Recharge once,Rent for free").navigation(app)
        val activity = Robolectric.buildActivity(ZeroRuleActivity::class.java, started()).setup().get()
        idle(100)
        val rules = activity.binding.ruleListView
        assertEquals(listOf("Recharge once", "Rent for free"),
            (0 until rules.adapter!!.itemCount).map { rules.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.content)!!.text.toString() })
    }

    @Test
    fun discountPageShowsTheActivityAndAShelfPerGameAndOrdersAtItsPrice() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        RouterProvider.getInstance().build("/active/discount_active_page").navigation(app)
        val intent = started()
        assertEquals(ActiveDiscountActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ActiveDiscountActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.discountViewpager.adapter?.count ?: 0 > 0 }
        assertEquals(View.VISIBLE, activity.binding.countDownTimeLayout.visibility)
        // Free Fire's shelf (the phone's scan before an order asks nothing of this game)
        val pager = activity.binding.discountViewpager
        val shelf = (0 until pager.adapter!!.count).firstNotNullOf { page ->
            pager.currentItem = page
            idle(100)
            activity.supportFragmentManager.fragments.filterIsInstance<ActiveShelfFragment>().firstOrNull { it.requireArguments().getString("gameId") == "103" }
        }
        val rows = shelf.requireView().findViewById<RecyclerView>(R.id.discountListView)!!
        idleUntil { rows.adapter!!.itemCount > 0 }
        val gameId = shelf.requireArguments().getString("gameId")
        val request = shelfRequests().last { it["gameId"] == gameId }
        assertEquals(listOf("5", "3"), listOf(request["requestType"], request["businessId"]))

        // An account of the shelf shows, and opens at, the activity's price: half its rent.
        val account = (rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[0] as com.quamedex.entity.Result
        val money = java.text.NumberFormat.getNumberInstance(java.util.Locale.US)
        val (half, full) = listOf(account.rentMoney / 2, account.rentMoney).map { money.format(it) }
        Thread.sleep(600)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val prices = listOf(com.quamedex.modulerent.R.id.tv_rent_item_amount, com.quamedex.modulerent.R.id.tv_price_original).map { row.findViewById<TextView>(it)!!.text.toString() }
        assertTrue(prices.toString(), prices[0].contains(half) && prices[1].contains(full))
        row.performClick()
        val page = Robolectric.buildActivity(GameVideoRentDetailActivity::class.java, started()).setup().get()
        idleUntil { page.viewModel.goodsDetail != null }
        val price = page.findViewById<TextView>(com.quamedex.modulerent.R.id.tv_price)!!.text.toString()
        assertTrue("$price, half of ${account.rentMoney}", price.startsWith(half))

        // Renting it opens the activity's order sheet, and the order is charged what the sheet shows.
        val user = server.store().find("users", "userId", "10001")!!
        val balance = user["balance"].asDouble
        page.binding.rentLayout.performClick()
        idleUntil { page.supportFragmentManager.fragments.any { it is ZeroPlaceOrderDialog && it.view != null } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ZeroPlaceOrderDialog>().single().requireView()
        val total = account.rentMoney / 2 + account.depositMoney
        val shown = sheet.findViewById<TextView>(com.quamedex.moduleorder.R.id.order_payamount)!!.text.toString()
        assertTrue("$shown, half the rent and the deposit", shown.startsWith(money.format(total)))
        Thread.sleep(600)
        sheet.findViewById<View>(com.quamedex.moduleorder.R.id.tvGet)!!.performClick()
        idleUntil { server.store().find("orders", "accountSeatId", account.accountSeatId) != null }
        assertEquals(total, balance - user["balance"].asDouble, 0.001)
    }

    @Test
    fun activeServiceShowsItsDialogsAndOpensThePages() {
        val service = ActiveServiceHolder.getService()!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        service.showActiveDialog(host.supportFragmentManager, ZeroEnterBean(activityContentType = 2))
        idle(100)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<ActiveDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ivActivitiesImg)!!.performClick()
        idle(100)
        assertEquals(ActiveZeroActivity::class.java.name, started().component?.className)

        service.showActiveTab(host.supportFragmentManager, 3)
        idle(100)
        val tip = host.supportFragmentManager.fragments.filterIsInstance<StayTipDialog>().single()
        assertEquals(app.getString(R.string.str_active_off_coupon), tip.requireView().findViewById<TextView>(R.id.tip_content)!!.text.toString())

        service.openActiveList()
        assertEquals(ZeroRechargeActivity::class.java.name, started().component?.className)
        service.closeActive()
        assertEquals(ActiveDiscountActivity::class.java.name, started().component?.className)
    }

    private fun tapGet(list: RecyclerView) {
        Thread.sleep(600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.quamedex.modulerent.R.id.zeroGetView)!!.performClick()
        idle(200)
    }

    private fun shelfRequests() = server.received().drop(seen).filter { it.path.endsWith("account/seat/rent/page") }
        .map { r -> r.params.keySet().associateWith { r.params[it].asString } }

    /** The router's interceptor runs off the main thread: the page starts once the main looper has it. */
    private fun started(): Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun idleUntil(timeout: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }
}
