package com.quamedex.modulehome.treasure

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulehome.R
import com.quamedex.modulehome.ui.treasure.TreasureDetailActivity
import com.quamedex.modulehome.ui.treasure.TreasureListActivity
import com.quamedex.modulehome.ui.treasure.TreasureRecordActivity
import com.quamedex.modulegooglepay.ui.GoogleRechargeActivity
import com.quamedex.moduleorder.ui.dialog.TreasurePayOrderDialog
import com.quamedex.modulehome.ui.treasure.adapter.LoopScrollViewTextAdapter
import com.quamedex.modulehome.ui.treasure.adapter.LotteryCodeListAdapter
import com.quamedex.modulehome.ui.treasure.adapter.TreasureListAdapter
import com.quamedex.modulehome.ui.treasure.adapter.TreasureRecordListAdapter
import com.quamedex.modulehome.ui.treasure.dialog.LotteryCodeDialog
import com.quamedex.modulehome.ui.treasure.dialog.LotteryReviewDialog
import com.quamedex.modulehome.ui.treasure.dialog.PrizeAccountDialog
import java.io.InputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import standin.backend.TestBackend

/**
 * The treasure draw against the backend stand-in: the list of treasures, a treasure's detail and
 * its buy button through the order module's sheet, and the user's treasure records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TreasureJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private var seen = 0

    @Before
    fun start() {
        userCache.put("user_token", "")
        seen = server.received().size
        // The winners marquee never stops: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        // Pictures come from addresses the data names; none is fetched here.
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, NoPictures)
    }

    @Test
    fun treasureListShowsTheStandInsTreasuresAndOpensOne() {
        val activity = Robolectric.buildActivity(TreasureListActivity::class.java).setup().get()
        val list = activity.binding.treasureListRv
        idleUntil { (list.adapter as? TreasureListAdapter)?.data?.isNotEmpty() == true }

        // Still selling first, the fullest first, then the latest draws; the withdrawn one is left out.
        val treasures = (list.adapter as TreasureListAdapter).data
        assertEquals(listOf("7001", "7002", "7004", "7003"), treasures.map { it.treasureId })
        val firstRow = texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(firstRow.toString(), "MLBB Mythic, 212 skins, 6 Legend skins" in firstRow && "4/10Part" in firstRow)
        val drawnRow = texts(list.findViewHolderForAdapterPosition(3)!!.itemView)
        assertTrue(drawnRow.toString(), "Winning code10000001" in drawnRow && "Winning usersayu.rental" in drawnRow)
        // The winners marquee, the latest draw first.
        idleUntil { texts(activity.binding.laneView).isNotEmpty() }
        assertEquals("minh.pro won Free Fire Heroic, 40 bundles for 12000", texts(activity.binding.laneView).first())
        // taken off the window and put back, the marquee drops its halted views and runs on
        val lane = activity.binding.laneView
        val halted = (0 until lane.childCount).map { lane.getChildAt(it) }
        val parent = lane.parent as ViewGroup
        val at = parent.indexOfChild(lane)
        parent.removeViewAt(at)
        parent.addView(lane, at)
        idleUntil { lane.childCount > 0 && (0 until lane.childCount).none { lane.getChildAt(it) in halted } }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(100)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(TreasureDetailActivity::class.java.name, detail.component?.className)
        assertEquals("5101", detail.getStringExtra("id"))
        assertEquals("7001", detail.getStringExtra("treasureId"))
    }

    @Test
    fun detailBuyNowSellsAShareOnTheOrderSheetOnceLoggedInOrOffersARecharge() {
        val intent = Intent(app, TreasureDetailActivity::class.java)
            .putExtra("id", "5101").putExtra("treasureId", "7001").putExtra("from_page", "0").putExtra("orderSource", 21)
        val activity = Robolectric.buildActivity(TreasureDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding
        idleUntil { binding.titleBar.titleView.text.isNotEmpty() }

        assertEquals("MLBB Mythic, 212 skins, 6 Legend skins", binding.titleBar.titleView.text.toString())
        assertEquals("Buy now", binding.tvRent.text.toString())
        assertEquals(View.VISIBLE, binding.bottomActions.visibility)
        assertEquals(View.GONE, binding.lotteryStateLayout.visibility)
        assertEquals(listOf("7001"), detailRequests())

        // Logged out: no order sheet.
        binding.tvRent.performClick()
        idle(100)
        assertEquals(null, sheet(activity))
        while (shadowOf(app).nextStartedActivity != null) Unit // the log-in it opens

        userCache.put("user_token", server.store().openSession("10001", 3600))
        val buyer = server.store().find("users", "userId", "10001")!!
        fun openSheet() {
            Thread.sleep(600) // the button takes one tap per half second
            binding.tvRent.performClick()
            idleUntil { sheet(activity)?.view?.findViewById<View>(com.quamedex.moduleorder.R.id.content_view)?.visibility == View.VISIBLE }
        }
        fun submit() = sheet(activity)!!.requireView().findViewById<View>(com.quamedex.moduleorder.R.id.tvSubmit)!!.performClick()
        openSheet()
        val args = sheet(activity)!!.requireArguments()
        assertEquals(listOf("5101", "7001", "EC_TREASURE_DETAIL", 21),
            listOf(args.getString("hid"), args.getString("treasureId"), args.getString("ecValue"), args.getInt("orderSource")))

        // A balance short of the share's price: nothing is sold, the sheet offers this country's recharge (Google Play).
        buyer.addProperty("balance", 4000)
        val orders = server.store().table("treasureOrders").size()
        submit()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(GoogleRechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(listOf(4000.0, orders), listOf(buyer["balance"].asDouble, server.store().table("treasureOrders").size()))

        // Enough balance: one share bought on the sheet, at the treasure's price; the stand-in sells the next code,
        // and the detail is loaded again.
        buyer.addProperty("balance", 12000)
        openSheet()
        val asked = detailRequests().size
        submit()
        idleUntil { detailRequests().size > asked }
        val order = server.store().table("treasureOrders").last().asJsonObject
        assertEquals(listOf("7001", "10001", "[\"10000005\"]", 5000.0),
            listOf(order["treasureId"].asString, order["userId"].asString, order["lotteryCodes"].toString(), order["paidMoney"].asDouble))
        assertEquals(7000.0, buyer["balance"].asDouble, 0.0)
    }

    @Test
    fun orderSheetWhoseTreasureCannotBeLoadedClosesItself() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        val intent = Intent(app, TreasureDetailActivity::class.java)
            .putExtra("id", "5101").putExtra("treasureId", "7001").putExtra("from_page", "0").putExtra("orderSource", 21)
        val activity = Robolectric.buildActivity(TreasureDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.titleBar.titleView.text.isNotEmpty() }
        // The treasure is gone by the time the sheet asks for it: the stand-in answers "No such treasure".
        val treasure = server.store().find("treasures", "treasureId", "7001")!!
        treasure.addProperty("treasureId", "7001-gone")
        try {
            Thread.sleep(600)
            activity.binding.tvRent.performClick()
            idleUntil { detailRequests().size == 2 }
            idle(300)
            assertEquals(null, sheet(activity))
        } finally {
            treasure.addProperty("treasureId", "7001")
        }
    }

    private fun sheet(activity: TreasureDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag("treasure_order") as? TreasurePayOrderDialog

    @Test
    fun recordsListTheUsersOrdersWithTheirCodesTheDrawAndThePrizeOfAWin() {
        userCache.put("user_token", server.store().openSession("10001", 3600))
        val activity = Robolectric.buildActivity(TreasureRecordActivity::class.java).setup().get()
        idleUntil { records(activity, 0).isNotEmpty() && records(activity, 1).isNotEmpty() }

        assertEquals(listOf("900005", "900003", "900001"), records(activity, 0).map { it.treasureOrderId })
        assertEquals(listOf("900001"), records(activity, 1).map { it.treasureOrderId })

        // The won order (treasure 7003, drawn on the user's code 10000001): its codes, then its prize.
        val all = tab(activity, 0)
        val wonRow = all.requireView().findViewById<RecyclerView>(R.id.treasureListRv)!!.findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(texts(wonRow).toString(), "Congratulations winning" in texts(wonRow))
        wonRow.findViewById<View>(R.id.tv_lottery_code)!!.performClick()
        idleUntil { dialog<LotteryCodeDialog>(all) != null }
        val codes = (dialog<LotteryCodeDialog>(all)!!.requireView().findViewById<RecyclerView>(R.id.lotteryCodeRv)!!.adapter
                as LotteryCodeListAdapter).data
        assertEquals(listOf("10000001", "10000002", "10000003"), codes.map { it.code })
        assertEquals(setOf("10000001"), codes.map { it.lotteryCode }.toSet())
        // Reviewing the draw: the codes of the draw animation, ending on the winning one.
        dialog<LotteryCodeDialog>(all)!!.requireView().findViewById<View>(R.id.tv_review_lottery)!!.performClick()
        idleUntil { dialog<LotteryReviewDialog>(all) != null }
        val drawn = (dialog<LotteryReviewDialog>(all)!!.requireView().findViewById<RecyclerView>(R.id.numScrollRecycler)!!.adapter
                as LoopScrollViewTextAdapter).dataList!!
        assertEquals(listOf("Garronia treasure", "10000001"), listOf(drawn.first(), drawn.last()))
        assertEquals(22, drawn.size)

        wonRow.findViewById<View>(R.id.tv_view_prizes)!!.performClick()
        idleUntil { dialog<PrizeAccountDialog>(all) != null }
        val prize = texts(dialog<PrizeAccountDialog>(all)!!.requireView())
        assertTrue(prize.toString(), "legend.7003@example.com" in prize && "Tr7003-pass" in prize)
    }

    private fun detailRequests() =
        server.received().drop(seen).filter { it.path.endsWith("treasure/rent/detail") }.map { it.params["treasureId"].asString }

    /** The page at [index] of the pager (ViewPager2's fragment pages are tagged "f" and their item id). */
    private fun page(activity: TreasureRecordActivity, index: Int): Fragment? = activity.supportFragmentManager
        .findFragmentByTag("f" + activity.findViewById<ViewPager2>(R.id.treasureViewpager)!!.adapter!!.getItemId(index))

    private fun tab(activity: TreasureRecordActivity, index: Int): Fragment = page(activity, index)!!

    private fun records(activity: TreasureRecordActivity, index: Int) =
        page(activity, index)?.view
            ?.findViewById<RecyclerView>(R.id.treasureListRv)?.adapter
            .let { (it as? TreasureRecordListAdapter)?.data.orEmpty() }

    private inline fun <reified T : DialogFragment> dialog(host: Fragment): T? =
        host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper (and its clock) and the background requests run for a while. */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Then a few frames more, so what the condition waited for is laid out. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
        }
        idle(100)
    }

    /** A picture loader that takes no picture, so Glide fails them all without a connection. */
    private object NoPictures : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = this
        override fun teardown() {}
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
        override fun handles(model: GlideUrl) = false
    }
}
