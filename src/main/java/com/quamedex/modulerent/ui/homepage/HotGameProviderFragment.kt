/*
 * Shows one game's rental account list on the home page as a paged RecyclerView, with a hot-sort
 * button, a sort panel (default, price descending, price ascending) and a multi-select price-range
 * panel above it. Each user choice writes into filterParams, requestType and the two price lists.
 * requestData then turns that state, through buildRequestParams, into a map for
 * viewModel.syncRentAccountList. The view model answers through rentAccountList, which fills or
 * extends the adapter and drives the load-more footer. Price ranges arrive separately through
 * rentRangeLiveData after getAppConfig and are rebuilt into panel items, while event-bus messages
 * from the home screen reset filters, scroll to top or show the filter bar.
 */
package com.quamedex.modulerent.ui.homepage

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ccj.client.android.analytics.bean.EventAnalyticsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.RentMoneyRange
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GoodsPriceFilterAdapter
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.databinding.FragmentHomeHotGameBinding
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.vo.GoodsPriceFilterBean
import com.ethanhua.skeleton.Skeleton
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONArray
import org.json.JSONObject
import router.RouterProvider
import com.ethanhua.skeleton.SkeletonScreen

@Route(path = ("/rent/" + "home_hot_game2"))
class HotGameProviderFragment : QuameDexAppFragment<HotGameVM2, FragmentHomeHotGameBinding>() {
    /**
     * Gets its own JVM getter name because the default getter getBinding() would clash with the
     * getBinding() inherited from the base fragment, which this getter delegates to.
     */
    private val binding: FragmentHomeHotGameBinding
        @JvmName("hotGameProviderFragmentBinding") get() = getBinding()

    /**
     * Null until the first loading signal. It is replaced each time loading turns true and hidden
     * when loading turns false.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Created and started in initView and read by onInvisible for the number of screens browsed,
     * so onInvisible needs initView to have run first.
     */
    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil

    /**
     * Made with the fragment: initEvent, which the base fragment runs before initView, already
     * wires it.
     */
    private val rentGameAccountStaggerAdapter = RentGameAccountStaggerComposingAdapter()
    /**
     * Assigned only in buildPriceFilters, so it exists only after the first price-range delivery.
     * The mask and clear paths check isInitialized first.
     */
    private lateinit var mPriceFilterAdapter: GoodsPriceFilterAdapter

    /**
     * Holds the last list from rentRangeLiveData. When it is null or empty, buildPriceFilters
     * yields no price items.
     */
    private var rentMoneyRanges: List<RentMoneyRange>? = null // 默认null
    /**
     * These two flags mirror whether layoutFilter.rootContainer (the price panel) and
     * layoutComprehensive.container (the sort panel) are shown. Every toggle path reads them to
     * choose between opening and closing, so any code that shows or hides a panel must update its
     * flag too.
     */
    private var isPricePanelOpen = false
    private var isSortPanelOpen = false
    private var sortTabSelected = false // 默认false
    private var priceTabSelected = false

    /**
     * Created on first use in initView and handed to the view model as its uiChange.
     */
    private val pageLoadingUI: UIChange by lazy { UIChange() }
    /**
     * Read from fragment arguments, like the four below. gameId goes into every request and into
     * the browse-duration key, and index is compared with the selected home tab position.
     */
    private val gameId: String by argString("gameId")
    private val isFirstTab: Boolean by argBoolean("isFirstTab")
    private val gameName: String by argString("gameName")
    private val isSellAccount: Boolean by argBoolean("isSellAccount")
    private val index: Int by argInt("index")
    /**
     * Cleared after the first tab's first visible load, so later onVisible calls don't load again.
     */
    private var initialLoad = true

    /**
     * Sort state read by buildRequestParams: sortType chooses sortField, and orderWay becomes
     * sortWay and decides requestType.
     */
    private val filterParams = GameFilterParams()

    /**
     * Items of the price panel, rebuilt by buildPriceFilters. isSelected marks a pick made in the
     * open panel and isConfirmed marks one applied by the confirm button. Closing the panel
     * through a mask copies isConfirmed back onto isSelected.
     */
    private val priceFilterItems = ArrayList<GoodsPriceFilterBean>()
    /**
     * Current picks, kept as a subset of priceFilterItems, because the confirm button and
     * buildRequestParams look each one up there with indexOf. buildRequestParams sends these
     * picks, not the confirmed items.
     */
    private val selectedPriceItems = ArrayList<GoodsPriceFilterBean>()

    /**
     * 请求参数 requestType 的值
     */
    private var requestType = 1

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    /**
     * Builds a new empty-state widget on each call, with the no-data image, the sorry text and a
     * gray background. It is used when the first page comes back empty.
     */
    private fun getEmptyView(): View {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyImageAndText(R.drawable.img_data_null, mContext.getString(R.string.sorry_not_to_find))
        emptyWidget.setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_gray_level5))
        return emptyWidget
    }

    /**
     * Sets up the list, the filter bar, and exposure and browse tracking, then registers the
     * scroll-to-top and tab events. Nothing is requested here: loads come from onVisible for the
     * first tab, or from the tab-selection event.
     */
    override fun initView() {
        super.initView()
        // 设置 RecyclerView 为线性布局
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.setNestedScrollingEnabled(true)

        // 监听滚动状态，控制图片加载
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Pauses Glide requests while the list is dragged or settling and resumes them once it
            // is idle, so image loading waits until scrolling stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(requireContext()).pauseRequests()

                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(requireContext()).resumeRequests()
                }
            }
        })

        // 添加条目间距装饰
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Gives every row dp10 on the left and right and dp8 below, reading the dimensions on
            // each call. The top offset stays 0.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = mContext.getDimension(R.dimen.dp10).toInt() // 左边距
                outRect.right = mContext.getDimension(R.dimen.dp10).toInt() // 右边距
                outRect.bottom = mContext.getDimension(R.dimen.dp8).toInt() // 底部间距
            }
        })

        binding.recyclerView.adapter = rentGameAccountStaggerAdapter

        initFilterLayout()

        // 设置曝光追踪：统计商品曝光数据
        val exposureTrack = RVItemExposureTrack(binding.recyclerView)
        // Called by the tracker with an adapter position and a time. Positions at or past the end
        // of data have no account behind them and are skipped. Each exposure is cached for the
        // goods report and also sent as both ug_acc_exposure and ug_goods_exposure with the same
        // params.
        exposureTrack.mExposureCallback = { position: Int, timestamp: Long ->
            if (position < rentGameAccountStaggerAdapter.data.size) {
                val resultBean = rentGameAccountStaggerAdapter.data[position]
                val analyticsBean = EventAnalyticsBean()
                analyticsBean.gameId = resultBean.gameId
                analyticsBean.goodsId = resultBean.accountSeatId
                analyticsBean.eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_EXPOSURE.code
                analyticsBean.pageName = "首页推荐"
                analyticsBean.timestamp = timestamp
                EventReportManager.cacheGoodsExposure(analyticsBean)
                val exposureParams: MutableMap<String, String> = mutableMapOf()
                exposureParams["goodsId"] = resultBean.accountSeatId
                exposureParams["exposure"] = "首页为您推荐"
                EventTracking.eventReport("ug_acc_exposure", exposureParams)
                EventTracking.eventReport("ug_goods_exposure", exposureParams)
            }
        }
        // Ties exposure tracking to the fragment lifecycle.
        exposureTrack.startTrack(lifecycle)

        // Counts the screens browsed in this list; onInvisible reads the count.
        rvItemBrowseUtil = RVItemBrowseUtil(binding.recyclerView)
        rvItemBrowseUtil.start()

        // 绑定页面加载 UI
        viewModel.uiChange = pageLoadingUI
        observeEvents()
    }

    /**
     * Shows or hides the filter bar rentHomeFragment, driven by the home_appbar_filter_layout
     * event registered in initEvent.
     */
    private fun toggleFilterLayout(visible: Boolean) {
        if (visible) {
            binding.rentHomeFragment.visibility = View.VISIBLE
        } else {
            binding.rentHomeFragment.visibility = View.GONE
        }
    }

    /**
     * 加载更多回调
     */
    private fun onPullToRefresh() {
        // Asks for the next page. isRefresh false keeps the current list, and rentAccountList's
        // later-page branch appends the result. The current filterParams and price picks go into
        // the request.
        requestData(isRefresh = false, triggerBySort = true)
    }

    /**
     * 租号列表条目点击
     */
    private fun onAccountItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position comes from the adapter click listener and indexes data directly.
        val resultBean = rentGameAccountStaggerAdapter.data[position]

        // Opens the account detail page with the seat id, a from_page of the home prefix plus
        // gameName, and the home-recommendation order source.
        RouterProvider.getInstance()
            .build("/rent/game_video_rent_detail")
            .withString("id", resultBean.accountSeatId)
            .withString("from_page", "首页-" + gameName)
            .withInt("orderSource", GoodsSource.HOME_RECOMMEND_FOR_U)
            .navigation(mContext)
        // Then reports the click three ways: the homepage click label, the goods-to-order
        // statistic, and ug_click_acc plus ug_click_recommend_goods sharing one params map.
        JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
            JJEventAnalytics.EventCategory.EC_HOMEPAGE,
            mapOf("hid" to resultBean.accountSeatId)
        )

        EventTracking.run {
            goodsToOrderStatistic(
                DFContextPotion.currentContext,
                GoodsToOrderReportBean(
                    resultBean.accountSeatId,
                    eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL.code,
                    pageLocation = "首页为您推荐"
                )
            )
            val params: MutableMap<String, String> = mutableMapOf()
            params["goodsId"] = resultBean.accountSeatId
            params["exposure"] = "首页为您推荐"
            eventReport(
                "ug_click_acc",
                params
            )
            eventReport(
                "ug_click_recommend_goods",
                params
            )
        }
    }

    /**
     * Wires observers and adapter listeners. The view-model list and loading observers use
     * viewLifecycleOwner, while the price-range observer uses the fragment itself.
     */
    override fun initEvent() {
        LiveEventBusHelper.observeEvent(
            "home_appbar_filter_layout",
            Boolean::class.java, this
        ) { isVisible ->
            toggleFilterLayout(isVisible)
        }

        // While loading is true, the list shows 10 placeholder rows from
        // rent_rv_item_account_rent_skeleton. Each true binds a new skeleton and overwrites the
        // previous reference, and false hides only the latest one.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                skeletonScreen = Skeleton.bind(binding.recyclerView)
                    .adapter(rentGameAccountStaggerAdapter)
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

        // Reaching the load-more footer requests the next page through onPullToRefresh.
        rentGameAccountStaggerAdapter.loadMoreModule.setOnLoadMoreListener { // 加载更多操作
            onPullToRefresh()
        }

        // Lets the load-more module switch itself off when the first page does not fill the
        // screen.
        rentGameAccountStaggerAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        rentGameAccountStaggerAdapter.setOnItemClickListener { adapter, view, position ->
            onAccountItemClick(adapter, view, position)
        }

        // Handles every page result. The first page replaces the list, and later pages update the
        // footer state and then append.
        viewModel.rentAccountList.observe(viewLifecycleOwner) {
            if (it.isFirstPage) { // 第一页数据更新
                val currentList = it.data
                // A null or empty first page clears the list with setList(null) and sets a new
                // empty view. The list's visibility is not changed on this path.
                if (currentList.isNullOrEmpty()) { // 数据为空
                    rentGameAccountStaggerAdapter.setList(null)
                    rentGameAccountStaggerAdapter.setEmptyView(getEmptyView())

                } else {
                    // Each item gets showSystemLable set before it is shown; the later-page branch
                    // does the same.
                    it.data?.forEach {
                        it.showSystemLable = true
                    }
                    binding.recyclerView.visibility = View.VISIBLE
                    rentGameAccountStaggerAdapter.setList(currentList)
                    // Returns to the top, so a new sort or filter starts from its first row.
                    binding.recyclerView.scrollToPosition(0)
                }
            } else { // 不是第一页更新
                // The footer follows loadState before data is appended. SUCCESS completes the
                // load, FAIL marks it failed, NO_MORE ends paging, and any other state leaves the
                // footer as it is.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreComplete()
                    }

                    DataLoadState.FAIL -> {
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreFail()
                    }

                    DataLoadState.NO_MORE -> {
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreEnd()
                    }

                    else -> {
                    }
                }

                it.data?.forEach {
                    it.showSystemLable = true
                }
                // A null or empty later page adds nothing.
                it.data?.let { list ->
                    if (list.isNotEmpty()) {
                        rentGameAccountStaggerAdapter.addData(list)
                    }

                }

            }

            // Runs after both branches. A NO_MORE result, first page or not, posts nothing, while
            // any other result posts handleHomePageAppbar with true. Comparing the names gives the
            // same answer as comparing the enum values.
            if (it.loadState.name == DataLoadState.NO_MORE.name) {
                return@observe
            }
            LiveEventBusHelper.postEvent("handleHomePageAppbar", true)
        }

        // A home pull-to-refresh resets this list's sort only while this fragment is visible, so
        // hidden tabs send no request.
        LiveEventBus.get("homePullRefreshDoing", Boolean::class.java)
            .observe(viewLifecycleOwner) { _ ->
                if (isFragmentVisible()) {
                    resetFilters()
                }
            }

        // Starts the price-range load; the answer arrives through rentRangeLiveData below.
        viewModel.getAppConfig() // 获取价格选项

        // 价格选项
        viewModel.rentRangeLiveData.observe(this) {
            // Each delivery replaces the ranges and rebuilds the price panel, keeping the picks
            // whose bounds are unchanged.
            rentMoneyRanges = it
            buildPriceFilters()
        }
    }

    /**
     * 注册事件监听
     */
    private fun observeEvents() {
        // Scroll-to-top request from the home screen; the payload is ignored.
        LiveEventBusHelper.observeEvent(
            "homeRecyclerviewItemScrollToTop", Boolean::class.java, this
        ) { _ -> binding.recyclerView.scrollToPosition(0) }

        // All tabs receive this event, and only the fragment whose index equals the selected
        // position resets its filters, which also loads its first page. Example: with index 2, a
        // selection of 2 requests data and any other value does nothing.
        LiveEventBusHelper.observeEvent(
            "homeSelectedRecommendGameTab", Int::class.java, this
        ) { position ->
            if (index == position) { // 如果选择了当前Tab，则重置过滤器状态
                resetFilters()
            }
        }
    }

    /**
     * 初始化过滤和排序的 UI
     */
    private fun initFilterLayout() {
        // Starts the sort tab in its active colour. rlComprehensive later compares
        // tvComprehensive's colour against this one.
        binding.tvComprehensive.setTextColor(mContext.getColorRes(R.color.sp_color_333333))

        // 按热度排序
        binding.filterHot.setOnClickListener { view ->
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            // Hot sort closes both panels and greys the sort tab and all three sort options,
            // highlighting filterHot instead. Because the tab is now grey, a later rlComprehensive
            // tap highlights no option.
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive)
            binding.tvComprehensive.setTextColor(mContext.getColorRes(R.color.color_86868f))
            binding.layoutComprehensive.tvComprehensive.setTextColor(mContext.getColorRes(R.color.color_86868f))
            binding.layoutComprehensive.tvPriceDesc.setTextColor(mContext.getColorRes(R.color.color_86868f))
            binding.layoutComprehensive.tvPriceAsc.setTextColor(mContext.getColorRes(R.color.color_86868f))

            binding.filterHot.setTextColor(mContext.getColorRes(R.color.sp_color_333333))
            binding.layoutFilter.rootContainer.visibility = View.GONE
            binding.layoutComprehensive.container.visibility = View.GONE
            isPricePanelOpen = false
            isSortPanelOpen = false
            requestType = 0

            // Traced through buildRequestParams: sortType 2 gives sortField rentNum and sortWay
            // desc, and requestType is 0 because orderWay contains desc.
            filterParams.orderType = "s"
            filterParams.orderWay = "desc" // 排序方式，desc 降序，asc 升序
            filterParams.sortType = 2
            refreshSortState()
            // isRefresh true loads a fresh first page with the new sort.
            requestData(isRefresh = true, triggerBySort = false)
            val analyticsParams: MutableMap<String, String> = mutableMapOf()
            analyticsParams["gameName"] = gameName
            val bundle = Bundle()
            bundle.putString(
                "gameName", gameName
            )
            // The game name goes both into the params map and into a Bundle.
            EventTracking.eventReport("ug_click_sort_by_hot", analyticsParams, bundle)
        }

        // 默认排序
        binding.layoutComprehensive.llComprehensive.setOnClickListener { view ->
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            // Default sort: empty orderType and orderWay with sortType 0 send an empty sortField
            // and sortWay. Since orderWay has neither desc nor asc, buildRequestParams keeps the
            // requestType 1 set here.
            requestType = 1
            binding.tvComprehensive.text = getString(R.string.str_filter_sort_comprehensive) // 默认排序
            // The tab keeps its active colour, so a later rlComprehensive tap highlights the
            // default option.
            binding.tvComprehensive.setTextColor(mContext.getColorRes(R.color.sp_color_333333))
            binding.layoutComprehensive.container.visibility = View.GONE
            binding.layoutFilter.rootContainer.visibility = View.GONE
            isSortPanelOpen = false
            binding.filterHot.setTextColor(mContext.getColorRes(R.color.color_86868f))

            filterParams.orderType = ""
            filterParams.orderWay = ""
            filterParams.sortType = 0
            refreshSortState()
            requestData(isRefresh = true, triggerBySort = false)
        }

        // 价格降序
        binding.layoutComprehensive.llPriceDesc.setOnClickListener { view ->
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            // Price descending: sortType 1 gives sortField rentMoney with sortWay desc.
            // requestType 0 would also follow from orderWay in buildRequestParams.
            requestType = 0
            // rlComprehensive later matches this tab text to highlight the same option inside the
            // panel.
            binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_desc) // 价格降序
            binding.tvComprehensive.setTextColor(mContext.getColorRes(R.color.sp_color_333333))
            binding.layoutComprehensive.container.visibility = View.GONE
            isSortPanelOpen = false
            binding.filterHot.setTextColor(mContext.getColorRes(R.color.color_86868f))

            filterParams.orderType = "p"
            filterParams.orderWay = "desc" // 排序方式，desc 降序，asc 升序
            filterParams.sortType = 1
            refreshSortState()
            requestData(isRefresh = true, triggerBySort = false)
            val analyticsParams: MutableMap<String, String> = mutableMapOf()
            analyticsParams["gameName"] = gameName
            val bundle = Bundle()
            bundle.putString(
                "gameName", gameName
            )
            EventTracking.eventReport("ug_click_sort_by_price", analyticsParams, bundle)
        }

        // 价格升序
        binding.layoutComprehensive.llPriceAsc.setOnClickListener { view ->
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            requestType = 0
            binding.tvComprehensive.text = getString(R.string.str_filter_sort_price_asc) // 价格升序
            binding.tvComprehensive.setTextColor(mContext.getColorRes(R.color.sp_color_333333))
            binding.layoutComprehensive.container.visibility = View.GONE
            isSortPanelOpen = false
            binding.filterHot.setTextColor(mContext.getColorRes(R.color.color_86868f))

            // Same as descending except that orderWay is asc, so the request carries sortField
            // rentMoney and sortWay asc.
            filterParams.orderType = "p"
            filterParams.orderWay = "asc" // 排序方式，desc 降序，asc 升序
            filterParams.sortType = 1
            refreshSortState()
            requestData(isRefresh = true, triggerBySort = false)
            val analyticsParams: MutableMap<String, String> = mutableMapOf()
            analyticsParams["gameName"] = gameName
            val bundle = Bundle()
            bundle.putString(
                "gameName", gameName
            )
            EventTracking.eventReport("ug_click_sort_by_price", analyticsParams, bundle)
        }

        // 保持内部逻辑只消费事件
        binding.layoutFilter.contentContainer.clickWithTrigger { }

        // 点击价格面板遮罩：恢复已确认的选择并切换面板
        binding.layoutFilter.rootContainer.setOnClickListener { view: View ->
            for (item in priceFilterItems) {
                // A tap on the mask drops unconfirmed picks: each item's isSelected returns to
                // isConfirmed, and selectedPriceItems is rebuilt from the confirmed items.
                // Example: with 0-50 confirmed and 50-100 picked since, only 0-50 stays selected.
                // Taps inside contentContainer are consumed by its own empty handler and never
                // reach this one.
                item.isSelected = item.isConfirmed
            }
            selectedPriceItems.clear()
            selectedPriceItems.addAll(priceFilterItems.filter { it.isConfirmed })
            if (::mPriceFilterAdapter.isInitialized) {
                mPriceFilterAdapter.notifyDataSetChanged()
            }
            // The flag decides whether to open or close, and the filter bar stays visible either
            // way.
            if (isPricePanelOpen) {
                binding.layoutFilter.rootContainer.visibility = View.GONE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
                isPricePanelOpen = false
            } else {
                isPricePanelOpen = true
                binding.layoutFilter.rootContainer.visibility = View.VISIBLE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            }
            binding.rentHomeFragment.visibility = View.VISIBLE
        }

        // 点击排序面板遮罩：恢复已确认的选择并切换面板
        binding.layoutComprehensive.container.setOnClickListener { view: View ->
            for (item in priceFilterItems) {
                // The sort panel's mask also restores the price picks to the confirmed ones, the
                // same way the price mask does, before toggling the sort panel.
                item.isSelected = item.isConfirmed
            }
            selectedPriceItems.clear()
            selectedPriceItems.addAll(priceFilterItems.filter { it.isConfirmed })
            if (::mPriceFilterAdapter.isInitialized) {
                mPriceFilterAdapter.notifyDataSetChanged()
            }
            if (isSortPanelOpen) {
                binding.layoutComprehensive.container.visibility = View.GONE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
                isSortPanelOpen = false
            } else {
                isSortPanelOpen = true
                binding.layoutComprehensive.container.visibility = View.VISIBLE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            }
            binding.rentHomeFragment.visibility = View.VISIBLE
        }

        // 价格筛选，点击切换面板
        binding.rlFilterContainer.clickWithTrigger {
            // tvFilter's colour shows whether picks are pending. The sort panel is closed first,
            // so only one panel is open at a time.
            if (selectedPriceItems.isNotEmpty()) {
                binding.tvFilter.setTextColor(mContext.getColorRes(R.color.color_df_text))
            } else {
                binding.tvFilter.setTextColor(mContext.getColorRes(R.color.color_86868f))
            }
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            priceTabSelected = true
            binding.layoutComprehensive.container.visibility = View.GONE
            isSortPanelOpen = false

            // Toggles from isPricePanelOpen. Closing here does not restore unconfirmed picks, so
            // they stay in selectedPriceItems.
            if (isPricePanelOpen) {
                binding.layoutFilter.rootContainer.visibility = View.GONE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
                isPricePanelOpen = false
            } else {
                isPricePanelOpen = true
                binding.layoutFilter.rootContainer.visibility = View.VISIBLE
                binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_up)
            }
            val analyticsParams: MutableMap<String, String> = mutableMapOf()
            analyticsParams["gameName"] = gameName
            EventTracking.eventReport("ug_click_price_range", analyticsParams)

        }

        // 综合排序，点击切换面板
        binding.rlComprehensive.clickWithTrigger {
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            // Highlights the sort option matching the tab, but only while the tab has its active
            // colour: at the start, or after the default or a price option. Example: after price
            // ascending, the text equals str_filter_sort_price_asc, so tvPriceAsc turns
            // color_fe3f6d and the other two turn grey. After the hot button the tab is grey, so
            // the options keep the grey the hot button gave them.
            if (binding.tvComprehensive.currentTextColor == mContext.getColorRes(R.color.sp_color_333333)) {
                if (binding.tvComprehensive.text == getString(R.string.str_filter_sort_comprehensive)) {
                    binding.layoutComprehensive.tvComprehensive.setTextColor(mContext.getColorRes(R.color.color_fe3f6d))
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(mContext.getColorRes(R.color.color_86868f))
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(mContext.getColorRes(R.color.color_86868f))
                } else if (binding.tvComprehensive.text == getString(R.string.str_filter_sort_price_asc)) {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(mContext.getColorRes(R.color.color_fe3f6d))
                    binding.layoutComprehensive.tvComprehensive.setTextColor(mContext.getColorRes(R.color.color_86868f))
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(mContext.getColorRes(R.color.color_86868f))
                } else if (binding.tvComprehensive.text == getString(R.string.str_filter_sort_price_desc)) {
                    binding.layoutComprehensive.tvPriceAsc.setTextColor(mContext.getColorRes(R.color.color_86868f))
                    binding.layoutComprehensive.tvComprehensive.setTextColor(mContext.getColorRes(R.color.color_86868f))
                    binding.layoutComprehensive.tvPriceDesc.setTextColor(mContext.getColorRes(R.color.color_fe3f6d))
                }
            }
            // The arrows are set again after the highlight, and the sort arrow then follows the
            // toggle below.
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            sortTabSelected = true
            // Closes the price panel, without restoring its picks, before the sort panel toggles.
            binding.layoutFilter.rootContainer.visibility = View.GONE // 关闭价格面板
            isPricePanelOpen = false
            if (isSortPanelOpen) {
                binding.layoutComprehensive.container.visibility = View.GONE
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_down)
                isSortPanelOpen = false
            } else {
                isSortPanelOpen = true
                binding.layoutComprehensive.container.visibility = View.VISIBLE // 打开排序
                binding.ivComprehensive.setImageResource(R.drawable.icon_filter_up)
            }
        }

        // 确认按钮
        binding.layoutFilter.confirmContainer.clickWithTrigger {
            // requestType 1 is sent unless orderWay contains asc or desc, in which case
            // buildRequestParams overrides it with 0.
            requestType = 1

            // With picks, each picked item becomes confirmed and each unpicked one unconfirmed, so
            // the confirmed set matches the picks exactly. mPriceFilterAdapter exists here,
            // because picks only come from items that buildPriceFilters built together with it.
            if (selectedPriceItems.isNotEmpty()) {
                for (item: GoodsPriceFilterBean in selectedPriceItems) {
                    priceFilterItems[priceFilterItems.indexOf(item)].isConfirmed = true
                }
                for (item: GoodsPriceFilterBean in priceFilterItems) {
                    if (!item.isSelected) {
                        item.isConfirmed = false
                    }
                }
                mPriceFilterAdapter.notifyDataSetChanged()
                binding.tvFilter.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.sp_color_333333
                    )
                )
            } else {
                // With no picks, any confirmed ranges are cleared and the price tab is reset. When
                // none were confirmed, clearPriceFilters does nothing.
                clearPriceFilters()
            }
            // The request is built from selectedPriceItems first, then the panel closes.
            requestData(isRefresh = true, triggerBySort = false)
            resetFilterViews()

            if (selectedPriceItems.isNotEmpty()) {
                for (item in selectedPriceItems) {
                    if (!item.isWithoutEndPrice) StringBuilder().append(item.beginPrice).append("-")
                        .append(item.endPrice)
                }
            }
        }

        // 重置按钮
        binding.layoutFilter.resetContainer.clickWithTrigger {
            // Clears picks and confirmations and reloads even when nothing was picked. The panel's
            // visibility and isPricePanelOpen are left as they are.
            clearPriceFilters()
            requestData(isRefresh = true, triggerBySort = false)
        }
    }

    /**
     * 根据价格区间构建价格筛选列表
     */
    private fun buildPriceFilters() {
        // Builds parallel start, end and label lists, then one item per index. Example: begin 10
        // with end 50 gives label 10-50 and end 50. Begin 200 with end 0 gives the
        // str_number_above text plus 200, and the fixed end value below.
        val starts = mutableListOf<String>()
        val ends = mutableListOf<String>()
        val labels = mutableListOf<String>()

        // Null or empty ranges add nothing here, and then no filter item is built.
        rentMoneyRanges?.takeIf { it.isNotEmpty() }?.forEach { range: RentMoneyRange ->
            starts.add(range.rentMoneyBegin.toString())
            // A positive rentMoneyEnd makes a closed range; zero or less takes the open-ended
            // label.
            if (range.rentMoneyEnd > 0) {
                labels.add("${range.rentMoneyBegin}-${range.rentMoneyEnd}")
                ends.add(range.rentMoneyEnd.toString())
            } else {
                labels.add(resources.getString(R.string.str_number_above) + " " + range.rentMoneyBegin)
                ends.add("10000000")
            }
        }

        var index = 0
        // One filter item per range (six are expected), and only the sixth is created with the
        // index == 5 flag set. A new delivery replaces the items.
        val previousItems = ArrayList(priceFilterItems)
        // The old items are copied before clearing so their flags can be carried over below.
        priceFilterItems.clear()
        while (index < starts.size) {
            val startValue = starts[index].toInt()
            val endValue = ends[index].toInt()
            val title = labels[index]

            val item = GoodsPriceFilterBean(
                startValue,
                endValue,
                title,
                false,
                index == 5,
                false
            )
            // A new item takes isSelected and isConfirmed from an old item with the same begin and
            // end prices. A range whose bounds changed starts unpicked.
            previousItems.find { it.beginPrice == item.beginPrice && it.endPrice == item.endPrice }?.let { old ->
                item.isSelected = old.isSelected
                item.isConfirmed = old.isConfirmed
            }
            priceFilterItems.add(item)
            index++
        }
        // selectedPriceItems is rebuilt from the new items so each entry can be found in
        // priceFilterItems by the indexOf lookups.
        selectedPriceItems.clear()
        selectedPriceItems.addAll(priceFilterItems.filter { it.isSelected })

        // A new adapter is made on each delivery and set on the panel list below.
        mPriceFilterAdapter = GoodsPriceFilterAdapter(priceFilterItems)
        // A tap flips the item's isSelected and adds it to or removes it from selectedPriceItems.
        // Nothing is confirmed or requested until the confirm button.
        mPriceFilterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = priceFilterItems[position]
            if (item.isSelected) {
                item.isSelected = false
                selectedPriceItems.remove(item)
            } else {
                item.isSelected = true
                selectedPriceItems.add(item)
            }
            adapter.notifyItemChanged(position)
        }
        // Lays the ranges out three per row.
        binding.layoutFilter.filterPriceRv.layoutManager = GridLayoutManager(requireContext(), 3)
        // The spacing decoration is added only once, so repeated deliveries don't stack spacing.
        if (binding.layoutFilter.filterPriceRv.itemDecorationCount == 0) {
            binding.layoutFilter.filterPriceRv.addItemDecoration(
                SpaceItemDecoration(
                    0, 12, 0, 12
                )
            )
        }
        binding.layoutFilter.filterPriceRv.adapter = mPriceFilterAdapter
    }

    /**
     * 构建请求参数 Map，供 ViewModel 获取分页数据使用
     */
    private fun buildRequestParams(): MutableMap<String, Any> {
        // Example: price descending with one pick of begin 10 and end 50 gives gameId, sortWay
        // desc, recommendStatus 0, sortField rentMoney, requestType 0, and a rentMoneyList holding
        // one object with rentMoneyBegin 10 and rentMoneyEnd 50.
        val requestData = mutableMapOf<String, Any>()
        val sortField = when {
            filterParams.sortType == 1 -> "rentMoney" // 租金
            filterParams.sortType == 2 -> "rentNum" // 出租次数
            else -> ""
        }

        requestData["gameId"] = gameId
        requestData["sortWay"] = filterParams.orderWay
        requestData["recommendStatus"] = 0
        requestData["sortField"] = sortField

        // Any orderWay containing desc or asc forces requestType to 0. The field keeps that value
        // for later calls until a path sets it back to 1.
        if (filterParams.orderWay.contains("desc") || filterParams.orderWay.contains("asc")) {
            requestType = 0
        }
        requestData["requestType"] = requestType

        // With no picks, rentMoneyList is left out of the map.
        if (selectedPriceItems.isNotEmpty()) {
            val priceArray = JSONArray()
            for (item in selectedPriceItems) {
                // Building the request also marks each sent pick as confirmed, so a load made
                // while the panel holds unconfirmed picks confirms them.
                priceFilterItems[priceFilterItems.indexOf(item)].isConfirmed = true
                val priceObj = JSONObject()
                priceObj.put("rentMoneyBegin", item.beginPrice)
                // Items flagged isWithoutEndPrice send only a begin price.
                if (!item.isWithoutEndPrice) {
                    priceObj.put("rentMoneyEnd", item.endPrice)
                }
                priceArray.put(priceObj)
            }
            requestData["rentMoneyList"] = priceArray
        }

        return requestData
    }

    /**
     * 重置价格筛选
     */
    private fun clearPriceFilters() {
        // Nothing happens when no price is picked or confirmed, so item flags, the tab text and the
        // tab colour stay as they were. The confirm button relies on this for its empty branch.
        if (selectedPriceItems.size != 0 || priceFilterItems.any { it.isConfirmed }) {
            selectedPriceItems.clear()
            for (item in priceFilterItems) {
                item.isSelected = false
                item.isConfirmed = false
            }
            if (::mPriceFilterAdapter.isInitialized) {
                mPriceFilterAdapter.notifyDataSetChanged()
            }
            binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
            binding.tvFilter.text = resources.getString(R.string.str_filter_sort_price)
            binding.tvFilter.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_86868f
                )
            )
        }
    }

    /**
     * 真正触发分页请求，并把筛选参数同步给 ViewModel
     */
    private fun requestData(isRefresh: Boolean, triggerBySort: Boolean) {
        // buildRequestParams runs on every call, so its requestType and isConfirmed side effects
        // apply to every load, load-more included.
        viewModel.syncRentAccountList(isRefresh, triggerBySort, gameId, buildRequestParams(), isSellAccount)
    }

    private fun refreshSortState() {
    }

    /**
     * 重置筛选面板UI状态
     */
    private fun resetFilterViews() {
        // Closes the price panel, clears its flag and keeps the filter bar shown.
        binding.layoutFilter.rootContainer.visibility = View.GONE
        isPricePanelOpen = false
        binding.ivFilterPrice.setImageResource(R.drawable.icon_filter_down)
        binding.rentHomeFragment.visibility = View.VISIBLE
    }

    /**
     * Used by the pull-refresh and tab-selection events. It empties orderType and orderWay and
     * loads the first page. sortType, requestType and the price picks stay as set and still go
     * into the request, and the sort tab's labels are not changed.
     */
    private fun resetFilters() {
        filterParams.orderType = ""
        filterParams.orderWay = ""
        requestData(true, false)
    }

    /**
     * Stops the browse timer, keyed by class name and gameId, then reports the duration, the
     * screens counted by rvItemBrowseUtil and the game id.
     */
    override fun onInvisible() {
        super.onInvisible()
        PageBrowseDurationTracking.pageInvisible(this::class.java.name + "-" + gameId)
        PageBrowseDurationTracking.finishTracking(this::class.java.name + "-" + gameId) { duration ->
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_HOMEPAGE.browseAnalytics(
                JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(
                    "view_duration" to "$duration",
                    "screens_num" to rvItemBrowseUtil.browseScreens.toString(),
                    "gid" to gameId,
                )
            )
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Starts the browse timer under the same key that onInvisible finishes.
        PageBrowseDurationTracking.pageVisible(this::class.java.name + "-" + gameId)
        // The home screen selects the first tab before this page observes the tab event, so the
        // first tab loads its first page when it is first shown.
        if (initialLoad && isFirstTab) {
            initialLoad = false
            requestData(isRefresh = true, triggerBySort = false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeHotGameBinding {
        return FragmentHomeHotGameBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        // Scroll listeners are removed while the view still exists, so the Glide pause and resume
        // listener goes away with it.
        binding.recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }
}
