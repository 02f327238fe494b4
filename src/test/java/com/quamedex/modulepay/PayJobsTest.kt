package com.quamedex.modulepay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.pay.GooglePayRouterFacade
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.modulegooglepay.ui.GoogleRechargeActivity
import com.quamedex.modulegooglepay.ui.adapter.RechargeAmountAdapter
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.ui.activity.ExportRechargeActivity
import com.quamedex.moduleindonesiapay.ui.activity.RechargeActivity
import com.quamedex.moduleindonesiapay.ui.activity.RechargeSuccessActivity
import com.quamedex.moduleindonesiapay.ui.dialog.IndonesiaQuickRechargeDialog
import com.quamedex.moduleindonesiapay.ui.dialog.OperatorListDialog
import com.quamedex.moduleindonesiapay.vo.OperatorInfoVO
import com.quamedex.moduleindonesiapay.ui.dialog.QuickRechargeDialog
import com.quamedex.modulerent.ui.rent.GameVideoRentDetailActivity
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulepay.adapter.RechargeMoneyAdapter2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import payservice.PayServiceProvider
import standin.backend.TestBackend

/**
 * The pay modules against the backend stand-in: choosing the pay method, the Google Play recharge
 * (whose billing stand-in never pays), the wallet recharge page, its deep link and the pay sheets.
 * A recharge is paid only where a test says so, by changing the stand-in's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PayJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    @Before
    fun start() {
        // The Payermax/SHAREit recharge runs in the Indonesian flavour, which its package name tells.
        app.applicationInfo.packageName = "com.quamedex.zhw.abroad.indonesia"
    }

    private fun logIn(userId: String) {
        userCache.put("user_token", server.store().openSession(userId, 3600))
        userCache.put("user_id", userId)
    }

    @Test
    fun chooserOpensTheRechargePageOfTheUsersPayMethod() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        logIn("10001") // country 2: Google Play first
        GooglePayRouterFacade.getService()!!.startGooglePay(host.supportFragmentManager)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(GoogleRechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        logIn("10002") // country 1: the wallet
        GooglePayRouterFacade.getService()!!.startGooglePay(host.supportFragmentManager)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(RechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun googleRechargeListsTheProductsAndAPurchaseEndsUnpaid() {
        logIn("10001")
        val before = balance("10001")
        val activity = Robolectric.buildActivity(GoogleRechargeActivity::class.java, Intent().putExtra("param_postCardBundle", Bundle())).setup().get()
        val list = activity.findViewById<RecyclerView>(com.quamedex.modulegooglepay.R.id.recycler_view)!!
        idleUntil { (list.adapter as RechargeAmountAdapter).data.isNotEmpty() }
        assertEquals(listOf("balance_20000", "balance_50000"), (list.adapter as RechargeAmountAdapter).data.map { it.sku })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        // The server order is made; Google Play's stand-in answers that nothing was paid.
        assertEquals(app.getString(com.quamedex.modulegooglepay.R.string.cancel_payment), toastText())
        val recharge = recharges("10001").last()
        assertEquals(listOf(9006, 0), listOf(recharge["payViaCode"].asInt, recharge["rechargeStatus"].asInt))
        assertEquals(before, balance("10001"), 0.0)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun walletRechargeOfOwnAmountWaitsUnpaidAndOpensTheSuccessPageOncePaid() {
        logIn("10001")
        val before = balance("10001")
        val activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        val tiles = activity.findViewById<RecyclerView>(R.id.rv_recharge)!!.adapter as RechargeMoneyAdapter2
        idleUntil { tiles.data.isNotEmpty() }
        assertEquals(listOf(20000, 50000, 100000), tiles.data.map { it.amount })

        activity.findViewById<TextView>(R.id.et_money_to_recharge)!!.text = "30000"
        idle(100)
        activity.findViewById<android.view.View>(R.id.layoutRechargeBtn_indonesia)!!.findViewById<TextView>(R.id.tv_recharge)!!.performClick()
        idleUntil { recharges("10001").any { it["rechargeTotal"].asDouble == 30000.0 } }
        val recharge = recharges("10001").last()
        // The recharge SDK's stand-in answers unpaid: the page asks the stand-in and waits.
        idleUntil { stateQueries(recharge) >= 2 }
        assertNull(shadowOf(app).peekNextStartedActivity())

        recharge.addProperty("rechargeStatus", 1) // paid, on the payment provider's side
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val success = shadowOf(app).nextStartedActivity
        assertEquals(RechargeSuccessActivity::class.java.name, success.component?.className)
        assertEquals(30000.0, success.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertEquals(before + 30000, balance("10001"), 0.0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rechargeDeepLinkLooksUpThePaidRecharge() {
        logIn("10002")
        val (activity, success) = openPaidRechargeLink("10002", 50000.0)
        assertEquals(RechargeSuccessActivity::class.java.name, success.component?.className)
        assertEquals(50000.0, success.getDoubleExtra("recharge_money", 0.0), 0.0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun successPageShowsTheRechargeAndLeadsBackToTheRentPageItWasFor() {
        logIn("10002")
        // The rent page sends the user to the recharge page, naming itself as the way back.
        Robolectric.buildActivity(RechargeActivity::class.java, Intent().putExtra("param_postCardPath", "/rent/game_video_rent_detail")
            .putExtra("param_postCardBundle", Bundle().apply { putString("id", "5001") })).setup()
        val page = Robolectric.buildActivity(RechargeSuccessActivity::class.java, openPaidRechargeLink("10002", 50000.0).second).setup().get()
        assertTrue(page.binding.tvRechargeMoney.text.toString(), page.binding.tvRechargeMoney.text.endsWith("50,000"))
        assertEquals(app.getString(R.string.str_goback_rent), page.binding.btnGobackHomepage.text.toString())

        page.binding.btnGobackHomepage.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val rentPage = shadowOf(app).nextStartedActivity
        assertEquals(listOf(GameVideoRentDetailActivity::class.java.name, "5001"), listOf(rentPage.component?.className, rentPage.getStringExtra("id")))
        assertTrue(page.isFinishing)
    }

    /** The payment provider's link back to the app for a paid recharge: the page it opens and the screen that page starts. */
    private fun openPaidRechargeLink(userId: String, amount: Double): Pair<ExportRechargeActivity, Intent> {
        val key = "PLACEHOLDER_DECRYPT_KEY"
        val tradeNo = paidRecharge(userId, amount)
        val link = Uri.parse("garronia://vn.recharge?orderid=${CipherUtils.encrypt(tradeNo, key)}&viaid=${CipherUtils.encrypt("9002", key)}")
        val activity = Robolectric.buildActivity(ExportRechargeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return activity to shadowOf(app).nextStartedActivity
    }

    @Test
    fun payWithBalanceSheetRechargesTheShortfallAndLetsTheWaitingOrderGoOn() {
        logIn("10001")
        val before = balance("10001")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val posted = mutableListOf<Bundle>()
        LiveEventBus.get<Bundle>("pay_recharge_success_and_order_automatically").observe(host) { posted += it }
        val order = Bundle().apply { putString("hid", "5101") }
        PayServiceProvider.getService()!!.openPayWithBalance(host.supportFragmentManager, 15000.0, 20000.0, 40000.0, 25000.0, 0,
            "/rent/detail", order)
        // The shortfall is below the way's least amount, so the least amount is recharged; unpaid at first.
        idleUntil { recharges("10001").any { it["rechargeTotal"].asDouble == 20000.0 } }
        val recharge = recharges("10001").last()
        idleUntil { stateQueries(recharge) >= 1 }
        assertTrue(posted.isEmpty())

        recharge.addProperty("rechargeStatus", 1)
        idleUntil { posted.isNotEmpty() }
        assertEquals("5101", posted.single().getString("hid"))
        assertEquals(before + 20000, balance("10001"), 0.0)
    }

    @Test
    fun quickRechargeSheetsOrderTheAmountThroughTheChosenWay() {
        logIn("10002") // country 1: Pyoo wallets
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PayServiceProvider.getService()!!.openPayWithCoupon(host.supportFragmentManager, 30000.0, 50000.0, 30000.0, 0, "", Bundle())
        idleUntil { host.supportFragmentManager.fragments.any { it is QuickRechargeDialog } }
        val ways = host.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.rv_recharge_ways)!!
        idleUntil { ways.adapter?.itemCount == 2 }
        ways.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Zalo
        // Below the way's least amount: the least amount is ordered.
        idleUntil { recharges("10002").any { it["payViaCode"].asInt == 9002 } }
        assertEquals(50000.0, recharges("10002").last()["rechargeTotal"].asDouble, 0.0)

        logIn("10001") // country 2: Payermax
        PayServiceProvider.getService()!!.openPayWithDiscount(host.supportFragmentManager, 60000.0, 20000.0, 80000.0, 20000.0, 0, "", Bundle())
        idleUntil { host.supportFragmentManager.fragments.any { it is IndonesiaQuickRechargeDialog } }
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<IndonesiaQuickRechargeDialog>().single()
        idleUntil { sheet.requireView().findViewById<TextView>(R.id.tv_recharge_amount)!!.text.contains("60,000") }
        sheet.requireView().findViewById<TextView>(R.id.btn_recharge)!!.performClick()
        idleUntil { recharges("10001").any { it["rechargeTotal"].asDouble == 60000.0 } }
        idleUntil { stateQueries(recharges("10001").last()) >= 1 }
        assertEquals(0, recharges("10001").last()["rechargeStatus"].asInt)
    }

    @Test
    fun operatorListThatTheSystemReCreatesCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        OperatorListDialog("Operator", listOf(OperatorInfoVO("Viettel", true, "Viettel"))).show(host.get().supportFragmentManager, "operator_list")
        idleUntil { host.get().supportFragmentManager.fragments.any { it is OperatorListDialog } }
        host.recreate()
        idle(100)
        assertTrue(host.get().supportFragmentManager.fragments.none { it is OperatorListDialog })
    }

    private fun recharges(userId: String): List<JsonObject> =
        server.store().table("rechargeOrders").map { it.asJsonObject }.filter { it["userId"].asString == userId }

    private fun balance(userId: String) = server.store().find("users", "userId", userId)["balance"].asDouble

    private fun stateQueries(recharge: JsonObject) = server.received().count {
        it.path.endsWith("recharge/payInfo") && it.params["tradeNo"]?.asString == recharge["tradeNo"].asString
    }

    /** A recharge the payment provider has paid already. */
    private fun paidRecharge(userId: String, amount: Double): String {
        val tradeNo = "R" + System.nanoTime()
        server.store().table("rechargeOrders").add(JsonObject().apply {
            addProperty("tradeNo", tradeNo); addProperty("transactionId", "T$tradeNo"); addProperty("userId", userId)
            addProperty("countryId", server.store().find("users", "userId", userId)["countryId"].asString)
            addProperty("payViaCode", 9002); addProperty("rechargeTotal", amount); addProperty("rechargeStatus", 1)
        })
        return tradeNo
    }

    private fun toastText() =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }
}
