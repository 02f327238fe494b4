/*
 * Shows a paged list of rentable accounts for one game and lets the user narrow it by price ranges
 * and re-sort it. Every request goes through viewModel.getAccountSeatDetailList with a map from
 * buildRequestParams, which reads the shared sort fields, the tapped price chips and the launch
 * extras. The answer returns through the accountSeatList observer: a first page replaces the list
 * and later pages are appended. The price chips are rebuilt whenever the view model delivers
 * rentMoneyRanges, and each chip carries a selected flag for pending taps and a confirmed flag for
 * the filter that has been applied. The price and sort dropdowns are toggled by paired expanded
 * flags, so opening one closes the other.
 */
package com.quamedex.modulerent.ui.gamelist.config

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.RentMoneyRange
import com.quamedex.entity.Result
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GoodsPriceFilterAdapter
import com.quamedex.modulerent.adapter.NewOrRankListAdapter
import com.quamedex.modulerent.databinding.ActivityNewOrRankListBinding
import com.quamedex.modulerent.ui.homepage.HotGameVM
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.vo.GoodsPriceFilterBean
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterProvider
import com.ethanhua.skeleton.SkeletonScreen
import org.json.JSONArray
import org.json.JSONObject

/**
 * The route path must stay equal to the one open() builds, or navigation to this page finds no
 * target.
 */
@Route(path = "/rent/game_topic_list")
class NewOrRankListActivity :
    BaseAppCompatActivity<HotGameVM, ActivityNewOrRankListBinding>() {

    /**
     * Extra keys shared by open() and the argument delegates below; renaming one side alone leaves
     * that field unread. "good_type" and "orderSource" are written as literals in both places
     * instead.
     */
    companion object {
        const val PARAM_GAME_ID = "game_id"
        const val PARAM_DATA_ID = "data_id"
        const val PARAM_GAME_NAME = "game_name"
        const val ORIGIN_GAME_NAME = "origin_game_name"
        const val PARAM_CONFIG_TYPE = "config_type"
        const val PARAM_TYPE = "type"
        const val PARAM_TOPIC_TYPE = "topic_type"

        @JvmStatic
        fun open(
            context: Context,
            topicType: Int,
            type: Int,
            gameId: Int,
            gameName: String,
            originGameName: String,
            gameAttributeDataId: String,
            configType: Int,
            from: String,
            orderSource: Int
        ) {
            RouterProvider.getInstance()
                .build("/rent/game_topic_list")
                .withInt(PARAM_TOPIC_TYPE, topicType)
                .withInt(PARAM_TYPE, type)
                .withInt(PARAM_GAME_ID, gameId)
                .withString(PARAM_GAME_NAME, gameName)
                .withString(ORIGIN_GAME_NAME, originGameName)
                .withString(PARAM_DATA_ID, gameAttributeDataId)
                .withInt(PARAM_CONFIG_TYPE, configType)
                .withString("good_type", from)
                .withInt("orderSource", orderSource)
                .navigation(context)
        }
    }

    /**
     * Set only when the view model reports skeleton loading, so it stays null until then and is
     * hidden through a safe call.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * These delegated fields read the launch extras under the same keys that open() writes.
     */
    private val gameId: Int by argInt(PARAM_GAME_ID)
    private val gameName: String by argString(PARAM_GAME_NAME)
    private val originGameName: String by argString(ORIGIN_GAME_NAME)
    private val dataId: String by argString(PARAM_DATA_ID)
    private val configType: Int by argInt(PARAM_CONFIG_TYPE)
    private val listType: Int by argInt(PARAM_TYPE)
    private val topicType: Int by argInt(PARAM_TOPIC_TYPE)
    private val goodType: String by argString("good_type")
    /**
     * Built lazily from configType and listType, so those extras are read the first time the
     * adapter is used. The skeleton and the RecyclerView share this one instance.
     */
    private val newOrRankListAdapter: NewOrRankListAdapter by lazy {
        NewOrRankListAdapter(configType, listType)
    }
    /**
     * Given to the view model as its uiChange; its show and dismiss events toggle loadingAnim
     * instead of a dialog.
     */
    private val pageLoadingUi by lazy { UIChange() }

    /**
     * Sent as "requestType" in every request; each sort handler that touches it sets it to 0.
     */
    private var requestType: Int = 0
    /**
     * orderWay and sortType become sortWay and sortField in buildRequestParams; orderType is read
     * only by resetAndReload.
     */
    private val filterParams = GameFilterParams()
    /**
     * The last list delivered by viewModel.rentMoneyRanges, which is the source of the price
     * chips.
     */
    private var rentMoneyRanges: List<RentMoneyRange>? = null
    /**
     * The chips in the price grid. isSelected marks a pending tap in the open panel, and
     * isConfirmed marks a range that has been applied.
     */
    private val priceRanges = ArrayList<GoodsPriceFilterBean>()
    /**
     * Holds the same bean instances as priceRanges, in tap order. buildRequestParams and the
     * confirm handler look each one up with indexOf, so every entry must still be present in
     * priceRanges.
     */
    private val selectedPriceRanges = ArrayList<GoodsPriceFilterBean>()
    private val orderSource: Int by argInt("orderSource")
    /**
     * Mirror the visibility of the price panel and the sort panel; each handler that shows or
     * hides a panel updates its flag so the next tap toggles the right way.
     */
    private var priceRangeExpanded = false
    private var sortExpanded = false
    private var sortSelected = false
    private var priceSelected: Boolean = false
    /**
     * Assigned only in initPriceRangeList, after price ranges arrive. The reset and revert helpers
     * therefore check isInitialized before notifying it.
     */
    private lateinit var priceFilterAdapter: GoodsPriceFilterAdapter

    /**
     * Sets up the title bar, the observers for the skeleton, the list pages, the loading indicator
     * and the price ranges, and then asks the view model for app config.
     */
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                // Opens search prefilled with the original game name. gameId is sent as a string
                // and sourceFrom is a fixed value.
                RouterProvider.getInstance().build("/rent/game_search")
                    .withString("keywords", originGameName)
                    .withString("sourceFrom", "3")
                    .withString("gameId", gameId.toString())
                    .withString("gameName", gameName)
                    .navigation()
            }
        })
        binding.titleBar.setTitle(gameName)
        binding.titleBar.setLeftIconColor(ContextCompat.getColor(this, R.color.color_es_countdown_bg))
        binding.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_df_gray_level5))
        binding.titleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_es_countdown_bg))
        binding.titleBar.setRightIconColor(ContextCompat.getColor(this, R.color.color_es_countdown_bg))

        // While loading, ten placeholder rows are drawn over the list using the real adapter;
        // hiding the skeleton restores the list.
        viewModel.skeletonLoading.observe(this) { loading ->
            if (loading) {
                skeletonScreen = Skeleton.bind(binding.recyclerView)
                    .adapter(newOrRankListAdapter)
                    .shimmer(false)
                    .angle(0)
                    .frozen(true)
                    .duration(100)
                    .color(R.color.color_e5e8eb)
                    .count(10)
                    .load(R.layout.rent_rv_item_account_rent_skeleton)
                    .show()
            } else {
                skeletonScreen?.hide()
            }
        }

        // Each load-more event asks for the next page using the same filters as the current list.
        newOrRankListAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreData()
        }

        // Asks the load-more module to disable itself when the items do not fill the page.
        newOrRankListAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        newOrRankListAdapter.setOnItemClickListener { adapter, view, position ->
            onAccountItemClick(adapter, view, position)
        }

        // Each delivery first stops the pull-to-refresh spinner. NO_NETWORK clears the list and
        // shows a retry view. A first page replaces the list, and an empty first page shows the
        // empty view. Later pages update the load-more state and then append their items.
        viewModel.accountSeatList.observe(this) {
            Log.i("BBBBBBBB", "mGameAccountSeatLD")
            binding.pullRefreshLayout.finishRefresh()
            if (it.loadState == DataLoadState.NO_NETWORK) {
                newOrRankListAdapter.setList(null)
                newOrRankListAdapter.setEmptyView(createNetworkErrorView())
            } else {
                if (it.isFirstPage) {
                    // The label flag is set on every item before the adapter sees it, on first
                    // pages here and on later pages below.
                    it.data?.forEach { item ->
                        item.showSystemLable = true
                    }
                    if (!it.data.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        newOrRankListAdapter.setList(it.data)
                        // Jumps to the top so a list reloaded after a new sort or filter does not
                        // keep the old scroll offset.
                        binding.recyclerView.scrollToPosition(0)
                    } else {
                        //未加载出来的情况
                        newOrRankListAdapter.setList(null)//清空列表
                        newOrRankListAdapter.setEmptyView(createEmptyView())
                    }
                } else {//加载分页
                    // Maps the page state onto the load-more footer: SUCCESS completes it, FAIL
                    // shows a failure, and NO_MORE ends paging. Other states leave the footer
                    // unchanged. Any non-empty data is appended afterwards whatever the state.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> newOrRankListAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> newOrRankListAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> newOrRankListAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    it.data?.forEach { item ->
                        item.showSystemLable = true
                    }
                    it.data?.apply {
                        if (isNotEmpty()) {
                            newOrRankListAdapter.addData(this)
                        }
                    }
                }
            }
        }

        // Requests made with isShowDialog = true report through this object, which the two
        // observers below turn into loadingAnim visibility.
        viewModel.uiChange = this.pageLoadingUi

        this.pageLoadingUi.showDialogEvent().observe(this) {
            binding.loadingAnim.visibility = View.VISIBLE
        }
        this.pageLoadingUi.dismissDialogEvent().observe(this) {
            binding.loadingAnim.visibility = View.GONE
        }

        viewModel.getAppConfig()

        // Every delivery stores the ranges and rebuilds the whole chip grid.
        viewModel.rentMoneyRanges.observe(this) {
            rentMoneyRanges = it
            initPriceRangeList()
        }
    }

    /**
     * Paging shows no loading dialog and loads the next page. The filters come from the same
     * buildRequestParams used for the first page.
     */
    private fun loadMoreData() {
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = false,
            loadMore = true,
            buildRequestParams()
        )
    }

    /**
     * Opens the detail page for the tapped account, passing its id, a from_page label built from
     * gameName, orderSource and goodType, and then sends the analytics reports.
     */
    private fun onAccountItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = newOrRankListAdapter.data[position]
        JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
            JJEventAnalytics.EventCategory.EC_HOMEPAGE,
            mapOf("hid" to item.accountSeatId)
        )

        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", item.accountSeatId)
            .withString("from_page", "装备-${gameName}")
            .withInt("orderSource", orderSource)
            .withString("good_type", goodType)
            .withString("source_name", gameName)
            .navigation(this)

        // topicType decides which conversion event code and page location are sent. Any value
        // other than 0 or 1 sends no conversion event, while the two reports below are still sent.
        when (topicType) {
            0 -> {
                // 游戏货架列表页热门装备专区埋点
                EventTracking.goodsToOrderStatistic(
                    DFContextPotion.currentContext,
                    GoodsToOrderReportBean(
                        item.accountSeatId,
                        pageLocation = "游戏货架列表页热门装备专区",
                        eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_ATTRIBUTE.code
                    )
                )
            }

            1 -> {
                // 游戏货架列表页货架主题专区埋点
                EventTracking.goodsToOrderStatistic(
                    DFContextPotion.currentContext,
                    GoodsToOrderReportBean(
                        item.accountSeatId,
                        pageLocation = "游戏货架列表页货架主题专区",
                        eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_TOPIC.code
                    )
                )
            }
        }

        // The same map is reused for both click reports.
        val reportMap = mapOf("goodsId" to item.accountSeatId, "exposure" to gameName)
        EventTracking.eventReport("ug_click_acc", reportMap)
        EventTracking.eventReport("ug_click_goods_list", reportMap)
    }

    /**
     * Wires the filter bar. The hot button sorts straight away, while the price and sort buttons
     * each toggle a dropdown and close the other one. Inside the dropdowns, the sort options
     * reload at once, but price chips take effect only on confirm.
     */
    private fun initFilterView() {
        binding.filterHot.setOnClickListener { sortByRentNum(it) }
        // Tapping price highlights the price label, greys the hot label, posts true to the
        // "home_collapse_appbar_layout" event, closes the sort panel and then toggles the price
        // panel and its arrow.
        binding.rlFilterContainer.clickWithTrigger {
            binding.tvFilter.setTextColor(
                getColorRes(
                    applicationContext,
                    R.color.sp_color_333333
                )
            )
            binding.filterHot.setTextColor(
                getColorRes(
                    applicationContext,
                    R.color.color_86868f
                )
            )
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            priceSelected = true
            LiveEventBus.get<Boolean>("home_collapse_appbar_layout").post(true)

            binding.layoutComprehensive.container.visibility = View.GONE
            sortExpanded = false
            if (priceRangeExpanded) {
                binding.layoutFilter.rootContainer.visibility = View.GONE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
                priceRangeExpanded = false
            } else {
                priceRangeExpanded = true
                binding.layoutFilter.rootContainer.visibility = View.VISIBLE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            }
            EventTracking.eventReport(
                "ug_click_price_range",
                mapOf("gameName" to gameName),
                bundleOf("gameName" to gameName)
            )
        }
        binding.rlComprehensive.clickWithTrigger {
            // The label currently shown on the sort button decides which dropdown option is
            // highlighted. For example, after sortByPriceAsc sets the ascending text, reopening
            // the panel colours tvPriceAsc. A label that matches none of the three strings leaves
            // the option colours unchanged.
            when (binding.tvComprehensive.text) {
                getString(R.string.str_filter_sort_comprehensive) -> {
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_fe3f6d
                        )
                    )
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                }

                getString(R.string.str_filter_sort_price_asc) -> {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_fe3f6d
                        )
                    )
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                }

                getString(R.string.str_filter_sort_price_desc) -> {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvComprehensive.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_86868f
                        )
                    )
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(
                        getColorRes(
                            applicationContext,
                            R.color.color_fe3f6d
                        )
                    )
                }
            }

            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            binding.tvComprehensive.setTextColor(
                getColorRes(
                    applicationContext,
                    R.color.sp_color_333333
                )
            )
            binding.filterHot.setTextColor(
                getColorRes(
                    applicationContext,
                    R.color.color_86868f
                )
            )
            sortSelected = true

            // The price panel is closed first so that only one dropdown is visible at a time.
            binding.layoutFilter.rootContainer.visibility = View.GONE
            priceRangeExpanded = false
            if (sortExpanded) {
                binding.layoutComprehensive.container.visibility = View.GONE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
                sortExpanded = false
            } else {
                sortExpanded = true
                binding.layoutComprehensive.container.visibility = View.VISIBLE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            }
        }
        // Each sort option applies its order and reloads the first page at once.
        binding.layoutComprehensive.tvComprehensive.setOnClickListener { sortByComprehensive(it) }

        binding.layoutComprehensive.llPriceDesc.setOnClickListener { sortByPriceDesc(it) }
        binding.layoutComprehensive.tvPriceAsc.setOnClickListener { sortByPriceAsc(it) }
        // Clicks on the panel containers discard unconfirmed chip taps and then toggle that panel,
        // which closes it because it is showing.
        binding.layoutFilter.rootContainer.setOnClickListener { confirmPriceRangeFilter(it) }
        binding.layoutComprehensive.container.setOnClickListener { confirmSortFilter(it) }
        // Reset clears every chip and reloads the first page with no price filter. The request is
        // sent even when the reset returns early because nothing was picked.
        binding.layoutFilter.resetContainer.clickWithTrigger {
            resetPriceRangeSelect()
            viewModel.getAccountSeatDetailList(
                this,
                isShowDialog = true,
                loadMore = false,
                buildRequestParams()
            )
        }
        binding.layoutFilter.confirmContainer.clickWithTrigger {
            // With picks, the picked chips become confirmed and every unselected chip loses
            // confirmation, so the confirmed set ends up equal to the selected set. With no picks,
            // everything is cleared. The first page is then reloaded and the panels are closed.
            when {
                selectedPriceRanges.isNotEmpty() -> {
                    selectedPriceRanges.forEachIndexed { index, range ->
                        priceRanges[priceRanges.indexOf(range)].isConfirmed = true
                    }
                    priceRanges.forEach {
                        if (!it.isSelected) {
                            it.isConfirmed = false
                        }
                    }
                    // This needs no isInitialized check, because picks can only exist after taps
                    // on this adapter.
                    priceFilterAdapter.notifyDataSetChanged()
                }

                else -> {
                    resetPriceRangeSelect()
                }
            }
            viewModel.getAccountSeatDetailList(
                this,
                isShowDialog = true,
                loadMore = false,
                buildRequestParams()
            )
            resetFilterPanels()
            if (selectedPriceRanges.isNotEmpty()) {
                // The report string joins the picked ranges in tap order with ";". For example,
                // picks of 0-50 and then 100-200 give "0-50;100-200". An open-ended range is
                // written as a fixed label instead of its numbers.
                buildString {
                    selectedPriceRanges.forEachIndexed { index, range ->
                        if (range.isWithoutEndPrice) {
                            append("10000以上")
                        } else {
                            append("${range.beginPrice}-${range.endPrice}")
                        }
                        if (index != selectedPriceRanges.size - 1) {
                            append(";")
                        }
                    }
                }.let {
                    EventTracking.eventReport(
                        "ug_select_price_range",
                        mapOf("gameName" to gameName, "priceRange" to it),
                        bundleOf("gameName" to gameName, "priceRange" to it)
                    )
                }
            }
        }
    }


    /**
     * Turns the server ranges into three parallel lists of begin price, end price and label, and
     * then into chip beans. The lists hold strings, which are converted back with toInt when the
     * beans are built.
     */
    private fun initPriceRangeList() {
        val beginPriceList = ArrayList<String>()
        val endPriceList = ArrayList<String>()
        val priceText = ArrayList<String>()
        rentMoneyRanges?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    val beginPrice = it.rentMoneyBegin
                    val endPrice = it.rentMoneyEnd
                    beginPriceList.add("${it.rentMoneyBegin}")
                    // An end of 0 or less marks a range with no upper bound. For example, begin
                    // 500 and end 0 give the str_number_above text followed by 500, with 10000000
                    // stored as the end.
                    if (endPrice <= 0) {
                        priceText.add("${resources.getString(R.string.str_number_above)} ${it.rentMoneyBegin}")
                        endPriceList.add("10000000")
                    } else {
                        priceText.add("${it.rentMoneyBegin}-${it.rentMoneyEnd}")
                        endPriceList.add("${it.rentMoneyEnd}")
                    }
                }
            }
        }
        // At most six entries are built, from the first six server ranges. The sixth (index 5) is
        // flagged open-ended by its position, not by its end price. With three columns this gives
        // two rows. A new delivery replaces them.
        priceRanges.clear()
        // With only four server ranges, four beans are built and none of them is flagged
        // open-ended, because i never reaches 5.
        for (i in 0 until minOf(6, beginPriceList.size)) {
            val goodsPriceFilterBean = GoodsPriceFilterBean(
                beginPriceList[i].toInt(),
                endPriceList[i].toInt(),
                priceText[i],
                isSelected = false,
                isWithoutEndPrice = i >= 5,
                isConfirmed = false
            )
            priceRanges.add(goodsPriceFilterBean)
        }
        // The new adapter wraps the same priceRanges list, so flag changes made in place appear
        // after the notify calls.
        priceFilterAdapter = GoodsPriceFilterAdapter(priceRanges)
        priceFilterAdapter.setOnItemClickListener { adapter, view, i ->
            onPriceRangeItemClick(adapter, view, i)
        }
        // Three columns, with 12 of spacing set by SpaceItemDecoration.
        binding.layoutFilter.filterPriceRv.layoutManager = GridLayoutManager(this, 3)
        binding.layoutFilter.filterPriceRv.addItemDecoration(SpaceItemDecoration(0, 12, 0, 12))
        binding.layoutFilter.filterPriceRv.adapter = priceFilterAdapter
    }


    /**
     * A tap only toggles isSelected and the chip's membership in selectedPriceRanges. Nothing is
     * requested until confirm, and only the tapped chip is redrawn.
     */
    private fun onPriceRangeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = priceRanges[position]
        if (item.isSelected) {
            item.isSelected = false
            selectedPriceRanges.remove(item)
        } else {
            item.isSelected = true
            selectedPriceRanges.add(item)
        }
        adapter.notifyItemChanged(position)
    }


    /**
     * Hides the button and jumps to the first item; the scroll listener decides when it shows
     * again.
     */
    private fun scrollToTop(it: View) {
        binding.toTopActionButton.visibility = View.INVISIBLE
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Sets up the list as a single vertical column with spacing and exposure tracking. It then
     * wires pull-to-refresh and the filter bar, sends the first request through resetAndReload and
     * adds the back-to-top button.
     */
    override fun initView() {
        Log.i("BBBBBBBBB", "NewOrRankListActivity=${gameName}")
        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL
            ).apply {
                // A value of 0 is GAP_HANDLING_NONE, so the layout manager does not move items to
                // fill gaps.
                gapStrategy = 0
            }
            addItemDecoration(
                RentStaggerSpacingItemDecoration(
                    context.getDimension(R.dimen.dp12).toInt(),
                    context.getDimension(R.dimen.dp8).toInt(),
                    context.getDimension(R.dimen.dp12).toInt(),
                    context.getDimension(R.dimen.dp1).toInt()
                )
            )
            adapter = newOrRankListAdapter

            // The exposure callback receives an adapter position and a timestamp. The size check
            // skips positions past the current list, which can shrink when a new first page
            // replaces it.
            RVItemExposureTrack(this).apply {
                mExposureCallback = { position, timestamp ->
                    if (position < newOrRankListAdapter.data.size) {
                        val item = newOrRankListAdapter.data[position]
                        // 曝光上报，游戏货架列表页热门装备专区，货架主题专区
                        val eventAnalyticsBean = EventAnalyticsBean()
                        eventAnalyticsBean.gameId = item.gameId
                        eventAnalyticsBean.goodsId = item.accountSeatId
                        eventAnalyticsBean.timestamp = timestamp
                        // Topics 0 and 1 cache a conversion exposure with their own code and page
                        // name. Both topics, and any other value, still send the two generic
                        // exposure reports below.
                        when (topicType) {
                            0 -> {
                                eventAnalyticsBean.eventCode =
                                    EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_ATTRIBUTE.code
                                eventAnalyticsBean.pageName = "游戏货架列表页热门装备专区"
                                EventReportManager.cacheGoodsExposure(eventAnalyticsBean)
                            }

                            1 -> {
                                eventAnalyticsBean.eventCode =
                                    EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE_TOPIC.code
                                eventAnalyticsBean.pageName = "游戏货架列表页货架主题专区"
                                EventReportManager.cacheGoodsExposure(eventAnalyticsBean)
                            }
                        }

                        EventTracking.eventReport(
                            "ug_goods_exposure",
                            mapOf("goodsId" to item.accountSeatId, "exposure" to gameName)
                        )
                        EventTracking.eventReport(
                            "ug_acc_exposure",
                            mapOf("goodsId" to item.accountSeatId, "exposure" to gameName)
                        )
                    }
                }
                // Passes the activity lifecycle to the tracker.
                startTrack(lifecycle)
            }
        }
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            // Pull-to-refresh reloads the first page with the current filters; the list observer
            // stops the spinner when any result arrives.
            override fun onRefresh() {
                viewModel.getAccountSeatDetailList(
                    this@NewOrRankListActivity,
                    isShowDialog = true,
                    loadMore = false,
                    buildRequestParams()
                )
            }
        })
        initFilterView()
        refreshFilterState()
        resetAndReload()
        binding.toTopActionButton.setOnClickListener { scrollToTop(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button shows once the scroll offset plus 70 dp passes the screen height. For
                // example, with a screen height of 2000 and 70 dp giving 210, it appears past an
                // offset of 1790.
                if (recyclerView.computeVerticalScrollOffset() + dpToPx(applicationContext, 70.0f) > CommonUtil.getScreenHeight(
                        applicationContext
                    )
                ) {
                    // Visibility is written only when it changes.
                    if (binding.toTopActionButton.visibility != View.VISIBLE) {
                        binding.toTopActionButton.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.toTopActionButton.visibility != View.GONE) {
                        binding.toTopActionButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Both cached topic keys are cleared when this page is destroyed: topic_type back to 0,
     * topic_id (a String, as the game list writes and the order page reads it) back to "".
     */
    override fun onDestroy() {
        super.onDestroy()
        appCache.put("topic_type", 0)
        appCache.put("topic_id", "")
    }

    /**
     * Shown when a first page comes back empty; the background uses the same gray as the title
     * bar.
     */
    private fun createEmptyView(): View {
        return EmptyWidget(this).apply {
            setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.sorry_not_to_find))
            setEmptyBackgroundColor(getColorRes(this@NewOrRankListActivity, R.color.color_df_gray_level5))
        }
    }

    /**
     * Topic 0 shows the filter bar with the price panel closed. If the hot sort ("s") was active,
     * ordering is cleared; otherwise orderType becomes "c" with "desc". Both branches set sortType
     * 0, so sortField is sent as "", and sortWay is "" or "desc". Topic 1 hides the bar. The first
     * page is requested in every case.
     */
    private fun resetAndReload() {
        when (topicType) {
            0 -> {
                if ("s" == filterParams.orderType) {
                    filterParams.apply {
                        orderType = ""
                        orderWay = ""
                        sortType = 0
                    }
                } else {
                    filterParams.apply {
                        orderType = "c"
                        orderWay = "desc"
                        sortType = 0
                    }
                }
                refreshFilterState()
                binding.rentScreeningFragment.visibility = View.VISIBLE
                binding.layoutFilter.rootContainer.visibility = View.GONE
            }

            1 -> {
                binding.rentScreeningFragment.visibility = View.GONE
                binding.layoutFilter.rootContainer.visibility = View.GONE
            }
        }

        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
    }

    private fun refreshFilterState() {
    }

    /**
     * The binding that the base class uses as this page's content.
     */
    override fun getViewBinding() = ActivityNewOrRankListBinding.inflate(layoutInflater)

    /**
     * Closes the price panel, shows the filter bar and resets both arrows. The sort panel's
     * visibility and sortExpanded are left as they are.
     */
    private fun resetFilterPanels() {
        binding.layoutFilter.rootContainer.visibility = View.GONE
        priceRangeExpanded = false
        binding.rentScreeningFragment.visibility = View.VISIBLE
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
    }

    /**
     * The arguments are ignored: it always passes false, true and the gray title bar colour.
     */
    override fun overrideStatusBar(statusBarDark: Boolean, isHide: Boolean, color: Int) {
        super.overrideStatusBar(
            false,
            true,
            getColorRes(this, R.color.color_df_gray_level5)
        )
    }

    /**
     * Runs when the sort panel container is clicked. Chip selections revert to the last confirmed
     * set, so price taps that were never confirmed are dropped, and then the sort panel is
     * toggled.
     */
    private fun confirmSortFilter(it: View) {
        priceRanges.forEach {
            it.isSelected = it.isConfirmed
        }
        selectedPriceRanges.run {
            clear()
            addAll(priceRanges.filter { it.isConfirmed })
        }
        if (::priceFilterAdapter.isInitialized) {
            priceFilterAdapter.notifyDataSetChanged()
        }
        if (sortExpanded) {
            binding.layoutComprehensive.container.visibility = View.GONE
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            sortExpanded = false
        } else {
            sortExpanded = true
            binding.layoutComprehensive.container.visibility = View.VISIBLE
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
        }
        binding.rentScreeningFragment.visibility = View.VISIBLE
    }

    /**
     * The network error view, whose refresh button reloads through retryLoad.
     */
    private fun createNetworkErrorView() = EmptyWidget(this).apply {
        setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
        setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
        setEmptyButton(getStringRes(context, R.string.str_refresh)) { retryLoad(it) }
    }

    /**
     * Reloads the first page with the loading indicator and the current filters.
     */
    private fun retryLoad(it: View) {
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
    }


    /**
     * Reverts the chip selections to the confirmed set, as confirmSortFilter does, and then
     * toggles the price panel instead.
     */
    private fun confirmPriceRangeFilter(it: View) {
        priceRanges.forEach {
            it.isSelected = it.isConfirmed
        }
        selectedPriceRanges.run {
            clear()
            addAll(priceRanges.filter { it.isConfirmed })
        }
        if (::priceFilterAdapter.isInitialized) {
            priceFilterAdapter.notifyDataSetChanged()
        }
        if (priceRangeExpanded) {
            binding.layoutFilter.rootContainer.visibility = View.GONE
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            priceRangeExpanded = false
        } else {
            priceRangeExpanded = true
            binding.layoutFilter.rootContainer.visibility = View.VISIBLE
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
        }
        binding.rentScreeningFragment.visibility = View.VISIBLE
    }

    /**
     * Returns early when nothing is selected or confirmed. Otherwise it clears every selection and
     * confirmation.
     */
    private fun resetPriceRangeSelect() {
        if (selectedPriceRanges.size == 0 && priceRanges.none { it.isConfirmed }) return
        selectedPriceRanges.clear()
        priceRanges.forEach {
            it.isSelected = false
            it.isConfirmed = false
        }
        if (::priceFilterAdapter.isInitialized) {
            priceFilterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The hot sort closes both panels and resets the sort label to the comprehensive text, so
     * reopening the sort panel highlights that option. sortType 2 is sent as sortField "rentNum"
     * with sortWay "desc". The first page is then reloaded.
     */
    private fun sortByRentNum(it: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
        binding.tvComprehensive.setTextColor(
            getColorRes(
                applicationContext,
                R.color.color_86868f
            )
        )
        binding.filterHot.setTextColor(
            getColorRes(
                applicationContext,
                R.color.sp_color_333333
            )
        )
        binding.layoutFilter.rootContainer.visibility = View.GONE
        binding.layoutComprehensive.container.visibility = View.GONE
        priceRangeExpanded = false
        sortExpanded = false
        requestType = 0
        filterParams.apply {
            orderType = "s"
            orderWay = "desc"
            sortType = 2
        }
        refreshFilterState()
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
        EventTracking.eventReport(
            "ug_click_sort_by_price",
            mapOf("gameName" to gameName),
            bundleOf("gameName" to gameName)
        )
    }

    /**
     * Clears ordering: sortType 0 sends sortField "" and orderWay sends sortWay "". No analytics
     * report is sent.
     */
    private fun sortByComprehensive(it: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        requestType = 0
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
        binding.layoutComprehensive.container.visibility = View.GONE
        binding.layoutFilter.rootContainer.visibility = View.GONE
        sortExpanded = false
        filterParams.apply {
            orderType = ""
            orderWay = ""
            sortType = 0
        }
        refreshFilterState()
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
    }

    /**
     * sortType 1 becomes sortField "rentMoney" with "desc". The label text is set so that the
     * dropdown highlight follows this choice.
     */
    private fun sortByPriceDesc(it: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        requestType = 0
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_desc)
        binding.layoutComprehensive.container.visibility = View.GONE
        sortExpanded = false
        filterParams.apply {
            orderType = "p"
            orderWay = "desc"
            sortType = 1
        }
        refreshFilterState()
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
        EventTracking.eventReport(
            "ug_click_sort_by_price",
            mapOf("gameName" to gameName),
            bundleOf("gameName" to gameName)
        )
    }

    /**
     * Same as the descending sort, but with sortWay "asc" and the ascending label.
     */
    private fun sortByPriceAsc(it: View) {
        binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_asc)
        binding.layoutComprehensive.container.visibility = View.GONE
        sortExpanded = false
        filterParams.apply {
            orderType = "p"
            orderWay = "asc"
            sortType = 1
        }
        refreshFilterState()
        viewModel.getAccountSeatDetailList(
            this,
            isShowDialog = true,
            loadMore = false,
            buildRequestParams()
        )
        EventTracking.eventReport(
            "ug_click_sort_by_price",
            mapOf("gameName" to gameName),
            bundleOf("gameName" to gameName)
        )
    }

    /**
     * Builds the request map from gameId, topicType, the topic-specific keys and the sort fields.
     * Topic 0 adds dataId and, when chips are picked, a rentMoneyList array. Topic 1 adds
     * accountTopicType from listType. Any other topic sends only the common keys.
     */
    private fun buildRequestParams(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["gameId"] = gameId
        params["topicType"] = topicType
        when (topicType) {
            0 -> {
                params["gameAttributeDataId"] = dataId
                if (selectedPriceRanges.isNotEmpty()) {
                    // Each picked range becomes an object. For example, picks of 0-50 and an
                    // open-ended 500 give
                    // [{"rentMoneyBegin":0,"rentMoneyEnd":50},{"rentMoneyBegin":500}], because an
                    // open-ended range omits its end.
                    JSONArray().also { array ->
                        selectedPriceRanges.forEachIndexed { index, range ->
                            val i = priceRanges.indexOf(range)
                            // A side effect: building any request, including a refresh or the next
                            // page, also marks every picked chip as confirmed.
                            priceRanges[i].isConfirmed = true
                            JSONObject().apply {
                                put("rentMoneyBegin", range.beginPrice)
                                if (!range.isWithoutEndPrice) {
                                    put("rentMoneyEnd", range.endPrice)
                                }
                            }.run { array.put(this) }
                        }
                        params["rentMoneyList"] = array
                    }
                }
            }

            1 -> {
                params["accountTopicType"] = listType
            }
        }
        params["sortWay"] = filterParams.orderWay
        // sortType 1 maps to "rentMoney", 2 maps to "rentNum", and any other value sends an empty
        // field.
        params["sortField"] = when (filterParams.sortType) {
            1 -> "rentMoney"
            2 -> "rentNum"
            else -> ""
        }
        params["requestType"] = requestType
        return params
    }
}
