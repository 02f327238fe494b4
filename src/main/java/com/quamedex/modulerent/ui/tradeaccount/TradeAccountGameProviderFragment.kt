/*
 * Shows a single-column staggered list of game accounts for the seat ids carried in the
 * "gameAccount" argument, loaded through HotGameVM2 on first visibility, on a home pull-refresh
 * event and page by page through the adapter's load-more module. initEvent listens to the view
 * model's loading flag, which swaps a skeleton placeholder in and out, and to its
 * mineShopAccountList results, replacing the list for a first page and appending for later pages.
 * initView sets up the layout, spacing, adapter and the exposure and browse-screen trackers, which
 * the visibility callbacks then pause, resume and report. Item clicks send analytics and route to
 * the rent detail page.
 */
package com.quamedex.modulerent.ui.tradeaccount

import android.os.Bundle
import router.RouterProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.GameAccount
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.exposeAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.databinding.FragmentHomeHotGameBinding
import com.quamedex.modulerent.ui.homepage.CustomLinearLayoutManager
import com.quamedex.modulerent.ui.homepage.HotGameVM2
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Registers the fragment under this router path, so it can be built by path instead of by class.
 */
@Route(path = "/rent/trade_account_game")
class TradeAccountGameProviderFragment : QuameDexAppFragment<HotGameVM2, FragmentHomeHotGameBinding>() {
    /**
     * A Kotlin property named binding would compile to a getBinding() getter that clashes with the
     * base class's getBinding(), so the getter is given a different JVM name.
     */
    private val binding: FragmentHomeHotGameBinding
        @JvmName("tradeAccountGameProviderFragmentBinding") get() = getBinding()

    /**
     * Handed to the view model in initView as its uiChange.
     */
    private val pageLoadingUI: UIChange by lazy { UIChange() }
    private var skeletonScreen: SkeletonScreen? = null
    private val gameId: String? by argString("gameId")
    private val gameName: String? by argString("gameName")
    private val isFirstTab: Boolean by argBoolean("isFirstTab")
    /**
     * When this argument or its accountSeatIds is null, both the first load and load-more send no
     * request at all.
     */
    private val gameAccount: GameAccount? by lazy { arguments?.getParcelable<GameAccount>("gameAccount") }
    private val kolInfoId: String? by argString("kolInfoId")
    private lateinit var rvItemExposureUtil: RVItemExposureUtil<Result>
    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil
    private val dp10: Int by lazy { mContext.getDimension(R.dimen.dp10).toInt() }
    private val dp18: Int by lazy { mContext.getDimension(R.dimen.dp8).toInt() }
    /**
     * Made with the fragment: initEvent, which the base fragment runs before initView, already
     * wires it.
     */
    private val rentGameAccountStaggerAdapter = RentGameAccountStaggerComposingAdapter()
    private var loadPending = true
    /**
     * Only its sort fields are touched here, and they are cleared before each full load.
     */
    private val filterParams = GameFilterParams()

    //账号目前列表
    private val accountList = arrayListOf<Result>()

    /**
     * Runs once, on the first time the fragment becomes visible, so the list is only requested
     * when the tab is actually shown.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        loadAccountSeats()
    }

    // 重置排序条件并请求账号列表
    private fun loadAccountSeats() {
        // Sorting is cleared on every full reload, including the pull-refresh path.
        filterParams.orderType = ""
        filterParams.orderWay = ""
        gameAccount?.accountSeatIds?.let {
            viewModel.syncMineShopAccountList(true, false, it, buildQueryParams())
        }
    }

    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyImageAndText(
            R.drawable.img_data_null, mContext.getString(R.string.sorry_not_to_find)
        )
        emptyWidget.setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_gray_level5))
        return emptyWidget
    }

    /**
     * A new map is built on each call with fixed values, so the first page and every later page
     * use the same ascending sort and a recommendStatus of 0.
     */
    private fun buildQueryParams(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            //默认正序
            put("sortWay", "ASC")
            put("recommendStatus", 0)
        }
    }

    override fun initEvent() {
        //骨架屏
        viewModel.loading.observe(viewLifecycleOwner) {
            // While loading, the skeleton takes over the RecyclerView with 10 copies of the
            // placeholder layout, without shimmer; hide() then puts the real adapter back.
            if (it) {
                skeletonScreen =
                    Skeleton.bind(binding.recyclerView).adapter(rentGameAccountStaggerAdapter).shimmer(false).angle(0).frozen(true).duration(100)
                        .color(R.color.color_e5e8eb).count(10)
                        .load(R.layout.rent_rv_item_account_rent_skeleton).show()
            } else {
                skeletonScreen?.hide()
            }
        }
        // The next page uses the same seat ids and query map as the first load; only the two
        // boolean flags differ.
        rentGameAccountStaggerAdapter.loadMoreModule.setOnLoadMoreListener {
            //加载下一页
            gameAccount?.accountSeatIds?.let {
                viewModel.syncMineShopAccountList(false, true, it, buildQueryParams())
            }
        }

        // Leaves load-more off while the current items do not fill the screen, so a short list
        // does not request a page at once.
        rentGameAccountStaggerAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        rentGameAccountStaggerAdapter.setOnItemClickListener { _, _, position ->
            val item = rentGameAccountStaggerAdapter.data[position]
            val hid = item.accountSeatId
            EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(
                EventCategory.EC_HOMEPAGE,
                mapOf("hid" to hid)
            )

            // Example: a gameName of "X" gives a from_page of "首页-X", and a null gameName gives
            // "首页-null".
            RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", hid)
                .withString("from_page", "首页-${gameName}")
                .withString("kolInfoId", kolInfoId)
                .withInt("orderSource", 2)
                .navigation(mContext)

            EventTracking.reportGoodsBrowse(mutableMapOf("accountSeatId" to hid, "flowNodeRemark" to "首页为您推荐"))
            EventTracking.eventReport("ug_click_recommend_goods", mutableMapOf("goodsId" to hid))

        }
        viewModel.mineShopAccountList.observe(viewLifecycleOwner) {
            // A first page replaces the whole list; later pages only update the load-more footer
            // and append.
            if (it.isFirstPage) {
                if (it.data.isNullOrEmpty()) {
                    // An empty or null first page clears the list, and a new empty widget is set
                    // in its place.
                    rentGameAccountStaggerAdapter.setList(null)
                    rentGameAccountStaggerAdapter.setEmptyView(createEmptyView())
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    rentGameAccountStaggerAdapter.setList(it.data)
                    // Returns to the top, so a refreshed list does not keep the old scroll offset.
                    binding.recyclerView.scrollToPosition(0)
                }
            } else {
                // The footer state is set before any data is appended, and data is still appended
                // after NO_MORE or FAIL if the page has items.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> {
                        //数据全部加载完毕
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreEnd()
                    }
                    DataLoadState.FAIL -> {
                        rentGameAccountStaggerAdapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {}
                }
                it.data?.let { list ->
                    if (list.isNotEmpty()) {
                        // accountList only collects items from later pages; first-page items go
                        // straight to the adapter.
                        accountList.addAll(list)
                        rentGameAccountStaggerAdapter.addData(list)
                    }
                }
            }
        }
        // Only true starts a reload; false values from the pull-refresh event are ignored.
        LiveEventBus.get("homePullRefreshDoing", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it) {
                loadAccountSeats()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeHotGameBinding {
        // Inflated without the container, so the root gets no layout params from a parent.
        return FragmentHomeHotGameBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        CustomLinearLayoutManager(mContext).setScrollEnabled(false)
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.canScrollVertically()

        // One vertical span; GAP_HANDLING_NONE stops the manager from moving items between spans
        // to close gaps.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding.recyclerView.setNestedScrollingEnabled(true)
        binding.recyclerView.addItemDecoration(
            RentStaggerSpacingItemDecoration(
                mContext.getDimension(R.dimen.dp12).toInt(),
                mContext.getDimension(R.dimen.dp8).toInt(),
                mContext.getDimension(R.dimen.dp12).toInt(),
                mContext.getDimension(R.dimen.dp8).toInt()
            )
        )

        binding.recyclerView.adapter = rentGameAccountStaggerAdapter

        // The exposure tracker works from the attach and detach callbacks wired below, together
        // with the filter and callback set here.
        rvItemExposureUtil = RVItemExposureUtil<Result>(binding.recyclerView)
        // An item is counted only when data.isSearchNoneRecommend is not true, so a null data or a
        // null flag still counts.
        rvItemExposureUtil.exposureFilter = { item ->
            item.data?.isSearchNoneRecommend != true
        }
        // Each exposed item is reported twice, once as home exposure analytics and once as a UG
        // event whose map and bundle carry the same goods id and label; a null id is replaced
        // through orDefault.
        rvItemExposureUtil.exposeCallback = { items ->
            items.forEach { item ->
                EventLabel.EL_EXPOSE_RENT_ACCOUNT.exposeAnalytics(
                    EventCategory.EC_HOMEPAGE, mapOf(
                        "hid" to item.data?.accountSeatId.orDefault()
                    )
                )

                // UG 事件参数
                val ugParams = mutableMapOf(
                    "goodsId" to item.data?.accountSeatId.orDefault(),
                    "exposure" to "首页为您推荐"
                )


                val bundle = Bundle().apply {
                    putString("goodsId", item.data?.accountSeatId.orDefault())
                    putString("exposure", "首页为您推荐")
                }
                EventTracking.eventReport("ug_goods_exposure", ugParams, bundle)
            }
        }
        // The adapter forwards view attach and detach to the exposure tracker, which is how it
        // learns which items are on screen.
        rentGameAccountStaggerAdapter.attachCallback = { data, position, itemView ->
            rvItemExposureUtil.onViewAttachedToWindow(data, position, itemView)
        }
        rentGameAccountStaggerAdapter.detachCallback = { position, itemView ->
            rvItemExposureUtil.onViewDetachedFromWindow(position, itemView)
        }
        // Started only after the filter, the callback and the adapter hooks are all set.
        rvItemExposureUtil.start()

        // 初始化浏览屏数统计
        rvItemBrowseUtil = RVItemBrowseUtil(binding.recyclerView)
        // Counts screens browsed in the list, read back as browseScreens when the page duration is
        // reported.
        rvItemBrowseUtil.start()

        viewModel.uiChange = pageLoadingUI
    }

    /**
     * Hiding the page stops exposure counting, closes the timed browse and reports its duration
     * with the screen count and game id.
     */
    override fun onInvisible() {
        super.onInvisible()
        rvItemExposureUtil.stop()
        // Marked invisible before finishTracking runs, so the duration ends at this point.
        PageBrowseDurationTracking.pageInvisible("${TradeAccountGameProviderFragment::class.java.name}-${gameId}")

        // The key must match the one passed to pageVisible, or the duration is not paired.
        // Example: gameId "12" gives
        // "com.quamedex.modulerent.ui.tradeaccount.TradeAccountGameProviderFragment-12"; a null
        // gameId gives "...-null".
        PageBrowseDurationTracking.finishTracking("${TradeAccountGameProviderFragment::class.java.name}-${gameId}") { duration ->
            EventLabel.EL_BROWSE_OPEN_HOMEPAGE.browseAnalytics(
                EventCategory.EC_HOMEPAGE,
                mapOf(
                    "view_duration" to duration.toString(),
                    "screens_num" to rvItemBrowseUtil.browseScreens.toString(), "gid" to gameId.orEmpty()
                )
            )
        }

    }

    /**
     * Resumes exposure counting and starts timing under the same key that onInvisible later
     * finishes.
     */
    override fun onVisible() {
        super.onVisible()
        rvItemExposureUtil.resume()
        PageBrowseDurationTracking.pageVisible("${TradeAccountGameProviderFragment::class.java.name}-${gameId}")

    }

}
