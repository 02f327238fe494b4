/*
 * Shows one game's account listings in a single-column staggered RecyclerView, paged through
 * HotGameVM2, with pull-to-refresh, load-more, skeleton placeholders, a back-to-top button and
 * exposure and browse analytics. onDataReady builds the layout, adapter and trackers. initEvent
 * and initView then wire listeners to that lateinit adapter and request the first page, so the
 * base class must call onDataReady before them. Requests go out through syncRentAccountList, and
 * results come back through the rentAccountList LiveData. Its observer replaces the list for a
 * first page and appends for later pages. Visibility callbacks pause or resume exposure tracking
 * and report browse duration per game.
 */
package com.quamedex.modulerent.ui.homepage

import android.os.Bundle
import router.RouterProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LogHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.exposeAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.RVItemExposureUtil
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.TradeAccounstListAdapter
import com.quamedex.modulerent.databinding.FragmentTradeHotGameBinding
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/**
 * 交易页面，适用于单个游戏展示
 *
 * Created by class from the trade tabs; "/rent/home_hot_game2" is HotGameProviderFragment's route.
 */
class TradeGameProviderFragment :
    QuameDexAppFragment<HotGameVM2, FragmentTradeHotGameBinding>() {
    /**
     * The explicit JVM name keeps this property's generated getter from clashing with the
     * inherited getBinding() method it delegates to.
     */
    private val binding: FragmentTradeHotGameBinding
        @JvmName("tradeGameProviderFragmentBinding") get() = getBinding()


    /**
     * Read lazily from the fragment arguments. gameId is sent with every list request and also
     * forms the browse-duration tracking key.
     */
    private val gameId: String by argString("gameId")
    private val isFirstTab: Boolean by argBoolean("isFirstTab")
    private val gameName: String by argString("gameName")
    /**
     * Passed as isSellAccount to both the first-page and the load-more request.
     */
    private val isSellAccount: Boolean by argBoolean("isSellAccount")
    private lateinit var rentGameAccountStaggerAdapter: TradeAccounstListAdapter
    /**
     * Created on first access and handed to viewModel.uiChange at the end of onDataReady.
     */
    private val pageLoadingUI by lazy { UIChange() }
    /**
     * Replaced each time loading turns true. It stays null until the first skeleton is shown, so
     * an early false does nothing.
     */
    private var skeletonScreen: SkeletonScreen? = null
    private lateinit var rvItemExposureUtil: RVItemExposureUtil<Result>
    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil

    override fun initEvent() {
        binding.refreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullRefreshListener {
            override fun onMoveTarget(offset: Int, startOffset: Int, endOffset: Int) {
            }

            override fun onMoveRefreshView() {
            }

            // Pull-to-refresh reloads page one. The move callbacks are intentionally empty.
            override fun onRefresh() {
                loadFirstPage()
            }
        })
        // While loading, a new skeleton of ten frozen placeholder rows covers the adapter. When
        // loading ends, the most recent one is hidden.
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
        // Requests the next page with the same gameId, query map and sell flag as loadFirstPage,
        // but with the two leading flags reversed (false, true instead of true, false).
        rentGameAccountStaggerAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.syncRentAccountList(
                false, true, gameId, buildQueryParams(),
                isSellAccount = isSellAccountValue(),
            )
        }
        // Keeps load-more from firing when the loaded rows do not fill the visible area.
        rentGameAccountStaggerAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Reports the click, opens the detail route for the tapped accountSeatId with orderSource
        // 2 and a from_page built from gameName, then sends browse and recommend-click events.
        rentGameAccountStaggerAdapter.setOnItemClickListener { _, _, position ->
            val item = rentGameAccountStaggerAdapter.data[position]
            val accountSeatId = item.accountSeatId
            EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
                EventCategory.EC_HOMEPAGE,
                mapOf(Pair("hid", accountSeatId))
            )
            RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", accountSeatId)
                .withString("from_page", "首页-$gameName")
                .withInt("orderSource", 2)
                .navigation(mContext)
            EventTracking.reportGoodsBrowse(
                mutableMapOf(
                    "accountSeatId" to accountSeatId,
                    "flowNodeRemark" to "首页为您推荐"
                )
            )
            EventTracking.eventReport("ug_click_recommend_goods", mutableMapOf("goodsId" to accountSeatId))
        }

        // A first page ends the refresh and replaces the list, showing the empty widget when the
        // data is null or empty. A later page first settles the load-more state and then appends
        // its rows. For example, NO_MORE carrying three rows calls loadMoreEnd and still appends
        // those three.
        viewModel.rentAccountList.observe(viewLifecycleOwner) {
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data.isNullOrEmpty()) {
                    rentGameAccountStaggerAdapter.setList(null)
                    rentGameAccountStaggerAdapter.setEmptyView(createEmptyView())
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    rentGameAccountStaggerAdapter.setList(it.data)
                    binding.recyclerView.scrollToPosition(0)
                }
            } else {
                when (it.loadState) {
                    DataLoadState.SUCCESS -> rentGameAccountStaggerAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> rentGameAccountStaggerAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> rentGameAccountStaggerAdapter.loadMoreModule.loadMoreEnd()
                    else -> {
                    }
                }
                val list = it.data
                if (!list.isNullOrEmpty()) {
                    rentGameAccountStaggerAdapter.addData(list)
                }
            }
        }
        // A true value on the shared homePullRefreshDoing bus reloads this tab's first page; false
        // is ignored.
        LiveEventBus.get("homePullRefreshDoing", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if (it) {
                    loadFirstPage()
                }
            }
    }

    override fun onDataReady() {
        super.onDataReady()
        // Jumps straight to the top without animation and hides the button until the next scroll
        // decides its visibility.
        binding.toTopActionButton.setOnClickListener {
            binding.toTopActionButton.visibility = View.INVISIBLE
            binding.recyclerView.scrollToPosition(0)
        }
        // A single span makes the staggered grid one column. GAP_HANDLING_NONE stops the layout
        // manager from moving items to fill gaps.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button shows once the scroll offset plus 70dp passes the screen height. For
                // example, on a 2000px screen at 3x density, 70dp is 210px, so the button appears
                // after scrolling past 1790px.
                val scrollBottom = recyclerView.computeVerticalScrollOffset() + context?.dpToPx(70f)!!
                val screenHeight = CommonUtil.getScreenHeight(context)
                if (scrollBottom > screenHeight) {
                    // The visibility checks avoid setting the same value again on every scroll
                    // event.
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
        binding.recyclerView.setNestedScrollingEnabled(true)
        binding.recyclerView.addItemDecoration(
            RentStaggerSpacingItemDecoration(
                mContext.getDimension(R.dimen.dp12).toInt(),
                mContext.getDimension(R.dimen.dp8).toInt(),
                mContext.getDimension(R.dimen.dp12).toInt(),
                mContext.getDimension(R.dimen.dp8).toInt(),
            )
        )

        // The adapter must exist before initEvent registers its listeners and before the attach
        // and detach callbacks below are set.
        rentGameAccountStaggerAdapter = TradeAccounstListAdapter()
        binding.recyclerView.setAdapter(rentGameAccountStaggerAdapter)
        // Items flagged isSearchNoneRecommend are excluded. Each remaining exposed item sends a
        // homepage exposure event plus ug_goods_exposure, with missing ids replaced via orDefault.
        rvItemExposureUtil = RVItemExposureUtil<Result>(binding.recyclerView).apply {
            exposureFilter = {
                it.data?.isSearchNoneRecommend != true
            }
            exposeCallback = { items ->
                items.forEach {
                    EventLabel.EL_EXPOSE_RENT_ACCOUNT.exposeAnalytics(
                        EventCategory.EC_HOMEPAGE,
                        mapOf(Pair("hid", it.data?.accountSeatId.orDefault()))
                    )

                    val map = mutableMapOf(
                        "goodsId" to it.data?.accountSeatId.orDefault(),
                        "exposure" to "首页为您推荐"
                    )
                    val bundle = Bundle()
                    bundle.putString("goodsId", it.data?.accountSeatId.orDefault())
                    bundle.putString("exposure", "首页为您推荐")
                    EventTracking.eventReport("ug_goods_exposure", map, bundle)
                }
            }
        }
        // A position-based tracker that also sends ug_goods_exposure and caches a timestamped
        // GoodsExposureBean. The size check skips positions that are past the adapter's current
        // data, such as placeholder or footer rows.
        RVItemExposureTrack(binding.recyclerView).mExposureCallback = { position, timestamp ->
            if(position < rentGameAccountStaggerAdapter.data.size){
                val result = rentGameAccountStaggerAdapter.data[position]
                val goodsId = result.accountSeatId
                LogHelper.log("HPF2", "HPF2#ExposureItem, pos: $position, goodsId: $goodsId")
                EventReportManager.cacheGoodsExposure(GoodsExposureBean().apply {
                    gameId = result.gameId
                    this.goodsId = goodsId
                    pageName = "首页推荐"
                    this.timestamp = timestamp
                })
                val map = mutableMapOf(
                    "goodsId" to result.accountSeatId,
                    "exposure" to "首页为您推荐"
                )
                val bundle = Bundle()
                bundle.putString("goodsId", result.accountSeatId)
                bundle.putString("exposure", "首页为您推荐")
                EventTracking.eventReport("ug_goods_exposure", map, bundle)
            }
        }
        // Forwarding attach and detach lets the exposure util know which item views are on screen.
        rentGameAccountStaggerAdapter.attachCallback = { data, position, itemView ->
            rvItemExposureUtil.onViewAttachedToWindow(data, position, itemView)
        }
        rentGameAccountStaggerAdapter.detachCallback = { position, itemView ->
            rvItemExposureUtil.onViewDetachedFromWindow(position, itemView)
        }
        // Started only after the filter, callbacks and adapter hooks are in place.
        rvItemExposureUtil.start()
        rvItemBrowseUtil = RVItemBrowseUtil(binding.recyclerView).apply {
            start()
        }
        viewModel.uiChange = pageLoadingUI
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentTradeHotGameBinding {
        // Inflated without the container, so the layout's root params are not resolved against a
        // parent here.
        return FragmentTradeHotGameBinding.inflate(inflater)
    }

    private var need_refresh = true

    /**
     * Stops exposure counting and closes the duration session. The finish callback reports the
     * elapsed duration, the number of screens browsed and the game id.
     */
    override fun onInvisible() {
        super.onInvisible()
        rvItemExposureUtil.stop()
        // The key joins the class name and gameId, for example "…TradeGameProviderFragment-123",
        // so each game tab is timed separately.
        PageBrowseDurationTracking.pageInvisible(TradeGameProviderFragment::class.java.name + "-" + gameId)
        PageBrowseDurationTracking.finishTracking(
            TradeGameProviderFragment::class.java.name + "-" + gameId
        ) {
            EventLabel.EL_BROWSE_OPEN_HOMEPAGE.browseAnalytics(
                EventCategory.EC_HOMEPAGE,
                mapOf(
                    "view_duration" to it.toString(),
                    "screens_num" to (rvItemBrowseUtil.browseScreens.toString()),
                    "gid" to gameId
                )
            )
        }
    }

    /**
     * Resumes rather than restarts the exposure util, which was started once in onDataReady.
     */
    override fun onVisible() {
        super.onVisible()
        rvItemExposureUtil.resume()
        PageBrowseDurationTracking.pageVisible(TradeGameProviderFragment::class.java.name + "-" + gameId)
    }

    /**
     * Requests the first page as soon as the view is initialised.
     */
    override fun initView() {
        super.initView()
        loadFirstPage()
    }

    private val filterParams = GameFilterParams()

    private fun isSellAccountValue() = isSellAccount

    /**
     * Clears the order fields, then asks for page one with the same query map that load-more uses.
     */
    private fun loadFirstPage() {
        filterParams.orderType = ""
        filterParams.orderWay = ""
        viewModel.syncRentAccountList(
            true, false,
            gameId, buildQueryParams(),
            isSellAccount = isSellAccountValue(),
        )
    }

    // 组装筛选‘参数’
    private fun buildQueryParams(): Map<String, Any> {
        // Both the first-page and the load-more request call this, so every page is fetched with
        // sortWay ASC and recommendStatus 0.
        return mutableMapOf<String, Any>().apply {
            put("sortWay", "ASC")
            put("recommendStatus", 0)
        }
    }

    /**
     * A new empty widget is built each time an empty first page arrives, with a gray background
     * behind the no-data image and text.
     */
    private fun createEmptyView(): View {
        val view = EmptyWidget(mContext)
        view.setEmptyImageAndText(
            R.drawable.img_data_null,
            mContext.getString(R.string.sorry_not_to_find)
        )
        view.setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_gray_level5))
        return view
    }
}
