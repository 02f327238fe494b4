package com.quamedex.moduleorder

import android.os.Looper
import com.google.gson.JsonObject
import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.moduleorder.ui.detail.OrderDetailActivity
import com.quamedex.moduleorder.ui.detail.RentPlaceOrderActivity
import orderrouter.OrderRouterLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.TestBackend

/** Renting through the order provider: the order sheet places the order on the stand-in and the price leaves the balance. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }

    @Test
    fun rentingAnAccountForTwoHoursCreatesTheOrderAndTakesThePrice() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        // the rented seat and the renter go back to their seed state afterwards: other tests' lists read them
        val seat = server.store().find("accountSeats", "accountSeatId", "5002")!!
        val renter = server.store().find("users", "userId", "10001")!!
        val seatBefore = seat.deepCopy()
        val renterBefore = renter.deepCopy()
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            OrderRouterLocator.getService()!!.openRentOrderPage(
                host.supportFragmentManager, "5002", null, JJEventAnalytics.EventCategory.EC_RENT_DETAIL, "2", 0, false, 7, ""
            )
            val sheet = shadowOf(app).nextStartedActivity
            assertEquals(RentPlaceOrderActivity::class.java.name, sheet.component?.className)
            val page = Robolectric.buildActivity(RentPlaceOrderActivity::class.java, sheet).setup().get()
            val submit = page.findViewById<android.view.View>(R.id.tvSubmit)!!
            idleUntil { page.findViewById<android.widget.TextView>(R.id.tv_order_money)!!.text.isNotEmpty() }
            submit.performClick()
            idleUntil { server.store().find("orders", "accountSeatId", "5002") != null }

            val order = server.store().find("orders", "accountSeatId", "5002")!!
            assertEquals(2, order.get("hours").asInt)
            // 3,500 an hour for 2 hours, no deposit: the balance falls by 7,000
            assertEquals(7000.0, renterBefore.get("balance").asDouble - renter.get("balance").asDouble, 0.001)
            var detail: android.content.Intent? = null
            idleUntil { shadowOf(page).nextStartedActivity?.also { detail = it } != null }
            assertEquals(OrderDetailActivity::class.java.name, detail?.component?.className)
        } finally {
            server.store().find("orders", "accountSeatId", "5002")?.let { server.store().table("orders").remove(it) }
            restore(seat, seatBefore)
            restore(renter, renterBefore)
        }
    }

    private fun restore(row: JsonObject, before: JsonObject) {
        row.keySet().toList().forEach { row.remove(it) }
        before.entrySet().forEach { (key, value) -> row.add(key, value) }
    }
}
