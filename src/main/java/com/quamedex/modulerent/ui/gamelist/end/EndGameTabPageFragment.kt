/*
 * Shows a paginated single-column staggered list of rentable game accounts for one game and
 * reports clicks, exposures and browse time to analytics. Requests go through HotGameVM with the
 * game id and a sort order taken from GameFilterParams. initView sets up the RecyclerView,
 * exposure tracking, pull-to-refresh, the loading indicator and the scroll-to-top button, then
 * starts the first load. initEvent observes the view model's skeleton flag and list results. Each
 * result either replaces the list (first page), appends to it (load-more), or swaps in an empty or
 * network-error view. onVisible and onInvisible resume and stop exposure tracking and open and
 * close duration tracking, using one key built from the class name and gameId.
 */
package com.quamedex.modulerent.ui.gamelist.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.ExposureItem
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.exposeAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.databinding.FragmentEndGameTabPageBinding
import com.quamedex.modulerent.ui.homepage.HotGameVM
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.widget.RentStaggerSpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterProvider
import com.ethanhua.skeleton.SkeletonScreen

class EndGameTabPageFragment : QuameDexAppFragment<HotGameVM, FragmentEndGameTabPageBinding>() {
    private val binding: FragmentEndGameTabPageBinding
        /**
         * The JvmName gives this getter a different JVM name, so it does not clash with the
         * inherited getBinding() it delegates to.
         */
        @JvmName("endGameTabPageFragmentBinding") get() = getBinding()

    /**
     * Read from the fragment arguments under the same keys that newInstance writes, so the two
     * must stay in sync.
     */
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")
    private var skeletonScreen: SkeletonScreen? = null
    private val pageLoadingUI by lazy { UIChange() }
    /**
     * Lazy, so endGameRV is read only on first use in initView, not when the fragment is
     * constructed.
     */
    private val exposureUtil by lazy { RVItemExposureUtil<Result>(binding.endGameRV) }
    private val browseUtil by lazy { RVItemBrowseUtil(binding.endGameRV) }
    private val rentAdapter by lazy { RentGameAccountStaggerComposingAdapter() }
    /**
     * Only orderWay is read here; it becomes the sortWay request parameter.
     */
    private val filterParams = GameFilterParams() // 筛选参数

    private fun createNodata(): View {
        val nodata = EmptyWidget(mContext)
        nodata.setEmptyImageAndText(R.drawable.img_data_null, mContext.getString(R.string.sorry_not_to_find))
        nodata.setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_gray_level5))
        return nodata
    }
    /**
     * The refresh button reloads from the first page without the load-status animation, the same
     * as pull-to-refresh.
     */
    private fun createNetworkErrorWidget(): EmptyWidget {
        val noNetWork = EmptyWidget(mContext)
        noNetWork.setEmptyBackgroundColor(noNetWork.context.getColorRes(R.color.color_df_transparent))
        noNetWork.setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
        noNetWork.setEmptyButton(noNetWork.context.getStringRes(R.string.str_refresh)){
            loadData(reload = true, loadStatusAnim = false)
        }
        return noNetWork
    }

    /**
     * For example, gameId "g1" gives {"gameId": "g1", "sortWay": filterParams.orderWay}, sent with
     * every page request.
     */
    private fun createRequestParams(): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        data["gameId"] = gameId
        data["sortWay"] = filterParams.orderWay
        return data
    }

    /**
     * Single entry point for every fetch. reload=true is used for the initial load,
     * pull-to-refresh and the retry button; reload=false with loadStatusAnim=true is used only by
     * load-more.
     */
    private fun loadData(reload: Boolean, loadStatusAnim: Boolean) {
        viewModel.syncRentAccountList(requireContext(), reload, loadStatusAnim, createRequestParams())
    }

    override fun initEvent() {
        // Any post on this bus key scrolls the list back to the first item; the Boolean payload is
        // ignored.
        LiveEventBus.get("home_scroll_top_hot_games",Boolean::class.java).observe(this){
            binding.endGameRV.scrollToPosition(0)
        }

        // While loading, placeholder rows are bound over endGameRV through rentAdapter; when
        // loading ends the last bound skeleton is hidden. The safe call covers the case where no
        // skeleton was ever shown.
        viewModel.skeletonLoading.observe(viewLifecycleOwner) {
            if (it) {
                // 加载中显示骨架屏
                skeletonScreen = Skeleton.bind(binding.endGameRV)
                        .adapter(rentAdapter)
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
        // Scrolling near the end requests the next page; the observer below reports the outcome
        // back to loadMoreModule.
        rentAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(reload = false, loadStatusAnim = true)
        }
        rentAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        rentAdapter.setOnItemClickListener { _, _, position ->
            val hid = rentAdapter.data[position].accountSeatId
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(Pair("hid", hid)))
            // Opens the account detail page. from_page carries the game name, and orderSource is
            // fixed at 3 for this list.
            RouterProvider
                .getInstance()
                .build("/rent/game_video_rent_detail")
                .withString("id", hid)
                .withString("from_page", "首页-" + gameName)
                .withInt("orderSource", 3)
                .navigation(mContext)

            EventTracking.reportGoodsBrowse(
                mutableMapOf(Pair("accountSeatId", hid), Pair("flowNodeRemark", "金刚区货架列表"))
            )
            EventTracking.eventReport("ug_click_goods_list",
                mutableMapOf(
                    Pair("goodsId", hid),
                ),
                Bundle().apply {
                    putString("goodsId", hid)
                }
            )
        }

        viewModel.rentAccountList.observe(viewLifecycleOwner) {
            // Stops the pull-to-refresh indicator for every result, including failures, before the
            // result is branched on.
            binding.pullRefreshLayout.finishRefresh()
            // With no network, the list is cleared and the retry widget is shown, whether the
            // request was a first page or a later one.
            if (it.loadState == DataLoadState.NO_NETWORK) {
                rentAdapter.setList(null)
                rentAdapter.setEmptyView(createNetworkErrorWidget())
                return@observe
            }

            // A first page replaces the whole list and scrolls to the top, or shows the no-data
            // view when empty. It returns before the load-more state handling below runs.
            if (it.isFirstPage) {
                it.data?.forEach {
                    it.showSystemLable = true
                }
                if (!it.data.isNullOrEmpty()) {
                    binding.endGameRV.visibility = View.VISIBLE
                    rentAdapter.setList(it.data)
                    binding.endGameRV.scrollToPosition(0)
                } else {
                    rentAdapter.setList(null)
                    rentAdapter.setEmptyView(createNodata())
                }
                return@observe
            }

            // Later pages report their state to loadMoreModule; any other state leaves load-more
            // untouched.
            when (it.loadState) {
                DataLoadState.SUCCESS -> rentAdapter.loadMoreModule.loadMoreComplete()
                DataLoadState.FAIL -> rentAdapter.loadMoreModule.loadMoreFail()
                DataLoadState.NO_MORE -> rentAdapter.loadMoreModule.loadMoreEnd()
                else -> {}
            }

            val data = it.data
            data?.forEach {
                it.showSystemLable = true
            }
            // Only non-empty pages are appended. For example, NO_MORE with an empty list just ends
            // load-more.
            if (!data.isNullOrEmpty()) {
                rentAdapter.addData(data)
            }
        }
    }

    override fun initView() {
        // One vertical column. GAP_HANDLING_NONE stops the manager from shifting items to fill
        // gaps.
        binding.endGameRV.layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL).run {
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                    this
                }
        binding.endGameRV.addItemDecoration(
                RentStaggerSpacingItemDecoration(
                        mContext.getDimension(R.dimen.dp12).toInt(),
                        mContext.getDimension(R.dimen.dp8).toInt(),
                        mContext.getDimension(R.dimen.dp12).toInt(),
                        mContext.getDimension(R.dimen.dp1).toInt()
                )
        )
        binding.endGameRV.adapter = rentAdapter
        //曝光
        exposureUtil.exposureFilter = {
            it.data?.isSearchNoneRecommend != true
        }
        // Each exposed item sends two events. A null accountSeatId is replaced through orDefault.
        exposureUtil.exposeCallback = { items ->
            items.forEach { pair: ExposureItem<Result> ->
                JJEventAnalytics.EventLabel.EL_EXPOSE_RENT_ACCOUNT.exposeAnalytics(
                        JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                        mapOf(Pair("hid", pair.data?.accountSeatId.orDefault()))
                )

                EventTracking.eventReport("ug_goods_exposure",
                        mutableMapOf(
                                Pair("goodsId", pair.data?.accountSeatId.orDefault()),
                                Pair("exposure", "账号列表页"),
                        ),
                        Bundle().apply {
                            putString("goodsId", pair.data?.accountSeatId.orDefault())
                            putString("exposure", "账号列表页")
                        }
                )
            }
        }
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                loadData(reload = true, loadStatusAnim = false)
            }

        })

        // Adapter attach and detach callbacks are how exposureUtil learns which rows are on
        // screen.
        rentAdapter.attachCallback = { data, position, itemView ->
            exposureUtil.onViewAttachedToWindow(data, position, itemView)
        }
        rentAdapter.detachCallback = { position, itemView ->
            exposureUtil.onViewDetachedFromWindow(position, itemView)
        }
        exposureUtil.start()
        browseUtil.start()

        // Routes the view model's show and dismiss events to the inline loadingAnim view.
        viewModel.uiChange = pageLoadingUI
        pageLoadingUI.showDialogEvent().observe(this) {
            binding.loadingAnim.visibility = View.VISIBLE
        }
        pageLoadingUI.dismissDialogEvent().observe(this) {
            binding.loadingAnim.visibility = View.GONE
        }

        loadData(reload = true, loadStatusAnim = false)

        // The button hides itself before jumping to the top. The scroll listener below then
        // manages its visibility again.
        binding.toTopActionButton.setOnClickListener {
            binding.toTopActionButton.visibility = View.INVISIBLE
            binding.endGameRV.scrollToPosition(0)
        }

        binding.endGameRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button appears once scroll offset plus 70dp exceeds the screen height. For
                // example, with a 2000px screen and 70dp = 210px, an offset of 1800 gives 2010, so
                // the button shows. The visibility checks avoid setting the same value repeatedly.
                val overTop = recyclerView.computeVerticalScrollOffset() + context?.dpToPx(70f)!!
                if (overTop > CommonUtil.getScreenHeight(context)) {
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

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentEndGameTabPageBinding.inflate(inflater, container, false)


    override fun onInvisible() {
        super.onInvisible()
        // Pauses exposure counting while the page is hidden.
        exposureUtil.stop()
        // 页面不可见
        PageBrowseDurationTracking.pageInvisible("${EndGameTabPageFragment::class.java.name}-${gameId}")

        // The key must match the one in onVisible so the duration is paired. The callback reports
        // the duration, browsed screen count and gameId.
        PageBrowseDurationTracking.finishTracking("${EndGameTabPageFragment::class.java.name}-${gameId}") {
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_HOMEPAGE.browseAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(Pair("view_duration", "$it"),
                    Pair("screens_num", "${browseUtil.browseScreens}"),
                    Pair("gid", gameId))
            )
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Uses resume rather than start, since start was already called once in initView.
        exposureUtil.resume()
        PageBrowseDurationTracking.pageVisible("${EndGameTabPageFragment::class.java.name}-${gameId}")
    }

    companion object {
        /**
         * Packs gameId and gameName into the arguments that the argString delegates read back.
         */
        fun newInstance(gameId: String, gameName: String): EndGameTabPageFragment {
            return EndGameTabPageFragment().apply {
                arguments = Bundle().apply {
                    putString("gameId", gameId)
                    putString("gameName", gameName)
                }
            }
        }
    }
}
