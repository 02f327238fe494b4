package com.quamedex.modulerent

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rent.RentRouterFacade
import com.quamedex.entity.Result
import com.quamedex.modulerent.RentScreens.accounts
import com.quamedex.modulerent.RentScreens.fragment
import com.quamedex.modulerent.RentScreens.idleUntil
import com.quamedex.modulerent.RentScreens.launch
import com.quamedex.modulerent.RentScreens.route
import com.quamedex.modulerent.RentScreens.texts
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.ui.gamelist.config.NewOrRankListActivity
import com.quamedex.modulerent.ui.homepage.HotGameProviderFragment
import com.quamedex.modulerent.ui.search.GameSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rent module's lists against the backend stand-in, each opened from its entry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RentListJobsTest {
    private fun shown(root: View, what: String): List<String> {
        idleUntil(what) { accounts(root).isNotEmpty() }
        return accounts(root)
    }

    private fun shown(activity: Activity, what: String) = shown(activity.window.decorView, what)

    /** Taps the [index]th account of the list under [root], as the user does. */
    private fun tapAccount(root: View, index: Int) {
        fun lists(v: View): List<RecyclerView> = when (v) {
            is RecyclerView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        lists(root).first { accounts(it).isNotEmpty() }.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun gameShelfListsTheGamesAccountsAndTopicsAndOpensTheDetail() {
        RentScreens.start()
        val shelf = launch<FragmentActivity>(route("/rent/game_list") { withString("gameId", "101").withString("gameName", "MLBB") }!!)
        assertEquals(listOf("5001", "5002", "5009"), shown(shelf, "the shelf"))
        val shownTexts = texts(shelf.window.decorView)
        assertTrue(shownTexts.toString(), shownTexts.containsAll(listOf("New accounts", "Most rented")))

        tapAccount(shelf.window.decorView, 1)
        assertEquals("5002", RentScreens.nextStarted()!!.getStringExtra("id"))
    }

    @Test
    fun topicListFromTheRentServiceSortsAndFiltersByPrice() {
        RentScreens.start()
        RentRouterFacade.getService()!!.openRentOrder(0, 0, 101, "MLBB", "MLBB", "", 0, "equipment", 1)
        val topic = launch<NewOrRankListActivity>(RentScreens.nextStarted()!!)
        assertEquals(setOf("5001", "5002", "5005", "5009"), shown(topic, "the topic list").toSet())

        topic.binding.layoutComprehensive.tvPriceAsc.performClick()
        idleUntil("the list by price") { accounts(topic.window.decorView) == listOf("5002", "5001", "5009", "5005") }

        // The three price ranges the stand-in offers; the second (10000-50000: no MLBB account costs that) is picked and confirmed.
        topic.binding.rlFilterContainer.performClick()
        RentScreens.idle(100)
        val ranges = topic.binding.layoutFilter.filterPriceRv
        assertEquals(3, ranges.adapter!!.itemCount)
        ranges.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val from = RentScreens.server.received().size
        topic.binding.layoutFilter.confirmContainer.performClick()
        idleUntil("the filtered list") { RentScreens.requests("account-seat/rent/page", from).isNotEmpty() }
        val sent = RentScreens.requests("account-seat/rent/page", from).single().params["rentMoneyList"].toString()
        assertTrue(sent, "10000" in sent && "50000" in sent)
        assertEquals(emptyList<String>(), accounts(topic.window.decorView))
    }

    @Test
    fun homeHotGameTabShowsItsGamesAccounts() {
        RentScreens.start()
        val home = fragment("/home/home_tab")
        idleUntil("the first hot-game tab") {
            home.childFragmentManager.fragments.filterIsInstance<HotGameProviderFragment>().any { it.view != null && accounts(it.requireView()).isNotEmpty() }
        }
        val tab = home.childFragmentManager.fragments.filterIsInstance<HotGameProviderFragment>().first { it.view != null && accounts(it.requireView()).isNotEmpty() }
        assertEquals(listOf("5001", "5002", "5009"), accounts(tab.requireView()))
    }

    @Test
    fun endGameAndTradeTabsListTheirAccounts() {
        RentScreens.start()
        val end = launch<FragmentActivity>(route("/rent/end_game_list") { withString("gameId", "101").withString("gameName", "MLBB") }!!)
        assertTrue(shown(end, "the end-game tabs").containsAll(listOf("5001", "5002", "5009")))
        assertTrue(texts(end.window.decorView).containsAll(listOf("Mobile Legends: Bang Bang", "PUBG MOBILE", "Free Fire", "Genshin Impact")))

        val trade = launch<FragmentActivity>(route("/rent/trade_account_list_path")!!)
        assertEquals(listOf("5005"), shown(trade, "the trade tab"))
    }

    @Test
    fun recommendedRowReusedAfterASoldAccountDropsTheSoldLabel() {
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = RentGameAccountStaggerComposingAdapter().also { list.adapter = it }
        // the valor row then shows a rentable account, the other row one being rented
        for ((type, status) in listOf(3 to 0, 4 to 1)) {
            adapter.setList(listOf(11, status).map { Result(accountSeatStatus = it, imgType = type - 3, isFirstData = true) })
            val row = adapter.createViewHolder(list, type)
            adapter.bindViewHolder(row, 0)
            adapter.bindViewHolder(row, 1)
            assertEquals(list.context.getString(R.string.str_rent_now), row.getView<TextView>(R.id.tv_rent_now).text.toString())
        }
    }

    @Test
    fun shopListsItsAccounts() {
        RentScreens.start()
        val shop = fragment("/rent/mine_shop_game") {
            withString("kolInfoId", "3001").withString("shopName", "Ayu").withStringArrayList("accountSeatIds", arrayListOf("5001", "5002", "5003"))
        }
        assertEquals(listOf("5001", "5002", "5003"), shown(shop.requireView(), "the shop"))
    }

    @Test
    fun favouritesAndFootprintsOfTheUser() {
        RentScreens.start(userId = "10002")
        val favourites = fragment("/rent/person_favourite") { withString("favorite_status", "0") }
        assertEquals(listOf("5002"), shown(favourites.requireView(), "favourites"))
        val footprints = fragment("/rent/person_favourite") { withString("favorite_status", "1") }
        assertEquals(listOf("5003"), shown(footprints.requireView(), "footprints"))
        val footprintTab = fragment("/rent/person_footprint") { withString("favorite_status", "1") }
        assertEquals(listOf("5003"), shown(footprintTab.requireView(), "the footprint tab"))
    }

    @Test
    fun searchShowsHotWordsHistoryAndResults() {
        RentScreens.start()
        val search = launch<GameSearchActivity>(route("/rent/game_search") { withString("keywords", "Gusion") }!!)
        assertEquals(listOf("5001", "5005", "5009"), shown(search, "the results"))
        val shownTexts = texts(search.window.decorView)
        assertTrue(shownTexts.toString(), shownTexts.containsAll(listOf("Gusion", "Legend account with Gusion and Ling")))

        // Clearing the input shows the search panel: the word just searched in the history, and the hot words.
        search.binding.imgInputdel.performClick()
        idleUntil("the search panel") { texts(search.window.decorView).containsAll(listOf("Gusion", "Mythic", "Conqueror")) }
    }

    @Test
    fun videoFeedListsAccountsWithVideosTheTappedOneFirst() {
        RentScreens.start()
        val video = launch<FragmentActivity>(route("/rent/game_video_list2") {
            withString("gameId", "101").withInt("categoryType", 1).withString("accountSeatId", "5001")
        }!!)
        assertEquals(listOf("5001", "5003"), shown(video, "the feed"))
    }
}
