/*
 * Shows a paged list of accounts on sale for one game that the given coupon applies to, loaded
 * through CouponPackageVM.syncCouponShelfList and shown by a stagger adapter. initView sets up the
 * list, exposure tracking, pull-to-refresh and the page loading overlay, then requests the first
 * page. initEvent observes the view model's loading and shelf LiveData and switches between
 * skeleton, data, empty and network-error states. Refresh, retry, load-more and the first load all
 * go through fetchData, which sends the same parameter map built from the fragment arguments.
 * onVisible and onInvisible resume, stop and report the exposure and browse-duration tracking,
 * keyed by class name plus gameId.
 */
package com.quamedex.moduleuser.ui.fragment

import com.quamedex.libbase.extension.getColorRes
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.Result
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.UIChange
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getString2
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.tracking.exposeAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentCouponRelatedShelfBinding
import com.quamedex.moduleuser.ui.vm.CouponPackageVM
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * 该游戏适用该券的在售账号列表页
 */
class CouponRelatedShelfFragment : QuameDexAppFragment<CouponPackageVM, UserFragmentCouponRelatedShelfBinding>() {
    /**
     * The JVM name is changed because a property named binding would otherwise compile to a
     * getBinding() accessor with the same signature as the inherited getBinding() it reads from.
     */
    private val binding: UserFragmentCouponRelatedShelfBinding
        @JvmName("couponRelatedShelfFragmentBinding") get() = getBinding()

    /**
     * These argument keys must match the keys written in newInstance; the receive id is stored
     * under "receive_id", not in camel case like the others.
     */
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")
    private val couponId by argString("couponId")
    private val receiveId by argString("receive_id")

    /**
     * Given to the view model as dialogUI in initView; its show and dismiss events toggle the
     * loadingAnimation view rather than a dialog.
     */
    private val pageLoadingUI by lazy { UIChange() }

    // 租号曝光采集工具
    private val exposureUtil: RVItemExposureUtil<Result> by lazy { RVItemExposureUtil(binding.shelfRecyclerView) }

    // 租号浏览采集工具
    private val browseUtil: RVItemBrowseUtil by lazy { RVItemBrowseUtil(binding.shelfRecyclerView) }

    /**
     * Lazy single instance shared by the RecyclerView, the skeleton screen, load-more and the item
     * callbacks.
     */
    private val staggerAdapter by lazy { RentGameAccountStaggerComposingAdapter() }

    /**
     * Only orderWay is read from it, sent as sortWay in buildRequestParams.
     */
    private val filterParams = GameFilterParams()

    /**
     * A new view is built for each empty first page, so each setEmptyView call gets its own
     * instance.
     */
    private fun createEmptyView(): View =
        EmptyWidget(mContext).apply {
            setEmptyImageAndText(R.drawable.img_data_null, mContext.getString(R.string.sorry_not_to_find))
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_gray_level5))
        }

    private fun createNetworkErrorWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            // Retry does a refresh without the page loading overlay, the same call pull-to-refresh
            // makes.
            setEmptyButton(context.getString2(R.string.str_refresh)) {
                fetchData(refresh = true, pageLoading = false)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentCouponRelatedShelfBinding {
        return UserFragmentCouponRelatedShelfBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        // When loadingState is true, a frozen skeleton of 10 placeholder rows covers the list;
        // when false, the most recently stored skeleton is hidden. If true arrives twice in a row,
        // the first skeleton reference is replaced.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                skeletonScreen = Skeleton.bind(binding.shelfRecyclerView)
                    .adapter(staggerAdapter)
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

        // Load-more requests the next page with pageLoading true; the answer comes back through
        // syncShelfData as a non-first page.
        staggerAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(refresh = false, pageLoading = true)
        }
        staggerAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        // A click logs the item's accountSeatId, then opens the rent detail route with that id, a
        // from_page label that includes gameName, and orderSource 3.
        staggerAdapter.setOnItemClickListener { _, _, position ->
            val data = staggerAdapter.data[position]
            JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf("hid" to data.accountSeatId)
            )
            ARouter.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", data.accountSeatId)
                .withString("from_page", "首页-$gameName")
                .withInt("orderSource", 3)
                .navigation(mContext)
        }

        // The refresh spinner stops for every result. NO_NETWORK clears the list and shows the
        // retry widget whatever the page. A first page with a null or empty list shows the empty
        // view; otherwise it replaces the list and scrolls to the top. On a later page the
        // load-more footer is set from loadState, then any items are appended, even when the state
        // is FAIL.
        viewModel.syncShelfData.observe(viewLifecycleOwner) { wrapper ->
            val list = wrapper.data
            binding.refreshLayout.finishRefresh()
            if (wrapper.loadState == DataLoadState.NO_NETWORK) {
                staggerAdapter.setList(null)
                staggerAdapter.setEmptyView(createNetworkErrorWidget())
            } else {
                if (wrapper.isFirstPage) {
                    if (list.isNullOrEmpty()) {
                        staggerAdapter.setList(null)
                        staggerAdapter.setEmptyView(createEmptyView())
                    } else {
                        binding.shelfRecyclerView.visibility = View.VISIBLE
                        staggerAdapter.setList(wrapper.data)
                        // 滚动到页面顶部
                        binding.shelfRecyclerView.scrollToPosition(0)
                    }
                } else {
                    // Load states other than these three leave the load-more footer unchanged.
                    when (wrapper.loadState) {
                        DataLoadState.SUCCESS -> staggerAdapter.loadMoreModule.loadMoreComplete()
                        DataLoadState.FAIL -> staggerAdapter.loadMoreModule.loadMoreFail()
                        DataLoadState.NO_MORE -> staggerAdapter.loadMoreModule.loadMoreEnd()
                        else -> {}
                    }
                    if (!list.isNullOrEmpty()) {
                        staggerAdapter.addData(list)
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.shelfRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Puts a dp8 bottom gap under every item, the last one included.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 设置间隔
                    outRect.bottom = mContext.getDimenPixelOffset(R.dimen.dp8)
                }
            })
            isNestedScrollingEnabled = true
            adapter = staggerAdapter
        }

        // 初始化租号曝光采集工具
        exposureUtil.exposureFilter = { it.data?.isSearchNoneRecommend?.not() ?: false }
        // Only items whose data is non-null and whose isSearchNoneRecommend is false pass the
        // filter above. Each exposed item sends one analytics event and one ug_goods_exposure
        // report that carries the same goodsId and label in both a map and a Bundle. Missing ids
        // are replaced through orDefault.
        exposureUtil.exposeCallback = {
            it.forEach { item ->
                JJEventAnalytics.EventLabel.EL_EXPOSE_RENT_ACCOUNT.exposeAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                    mapOf("hid" to item.data?.accountSeatId.orDefault())
                )
                val params = mutableMapOf(
                    "goodsId" to item.data?.accountSeatId.orDefault(),
                    "exposure" to "账号列表页"
                )
                val bundle = Bundle()
                bundle.putString("goodsId", item.data?.accountSeatId.orDefault())
                bundle.putString("exposure", "账号列表页")
                EventTracking.eventReport("ug_goods_exposure", params, bundle)
            }
        }

        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // 重新请求数据
                fetchData(refresh = true, pageLoading = false)
            }
        })

        // 列表项进出窗口时通知曝光采集
        staggerAdapter.attachCallback = { data, position, itemView ->
            exposureUtil.onViewAttachedToWindow(data, position, itemView)
        }
        // Exposure is fed only by attach and detach, so an item can count as exposed only while
        // its view is attached.
        staggerAdapter.detachCallback = { position, itemView ->
            exposureUtil.onViewDetachedFromWindow(position, itemView)
        }

        // Both trackers start before the first fetch, so the first page's items are seen.
        exposureUtil.start()
        browseUtil.start()
        // Assigned before the first fetchData at the end of initView, so the overlay observers are
        // in place for that request.
        viewModel.dialogUI = pageLoadingUI
        pageLoadingUI.showDialogEvent().observe(this) {
            binding.loadingAnimation.visibility = View.VISIBLE
        }
        pageLoadingUI.dismissDialogEvent().observe(this) {
            binding.loadingAnimation.visibility = View.GONE
        }

        // 去请求 租号列表
        fetchData(refresh = false, pageLoading = false)
    }

    /**
     * Holds the last skeleton shown so the loading-false branch can hide it; it stays null until
     * loadingState first emits true.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * requireContext throws if the fragment is detached, and this is called from the refresh,
     * retry and load-more listeners.
     */
    private fun fetchData(refresh: Boolean, pageLoading: Boolean) {
        viewModel.syncCouponShelfList(requireContext(), refresh, pageLoading, buildRequestParams())
    }

    /**
     * Paging state is not in this map, so a refresh and a next page differ only in the flags
     * passed to syncCouponShelfList. requestType is always 3, and businessId carries the couponId.
     */
    private fun buildRequestParams(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("gameId", gameId)
            put("sortWay", filterParams.orderWay)
            put("requestType", 3)
            put("businessId", couponId)
        }
    }

    /**
     * Stops exposure, then ends duration tracking under className-gameId and reports the duration
     * with browseScreens. The key must match the one in onVisible, or the two calls track
     * different pages.
     */
    override fun onInvisible() {
        super.onInvisible()
        exposureUtil.stop()
        PageBrowseDurationTracking.pageInvisible(this::class.java.name + "-" + gameId)
        PageBrowseDurationTracking.finishTracking(this::class.java.name + "-" + gameId) {
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_HOMEPAGE.browseAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                mapOf(
                    "view_duration" to it.toString(),
                    "screens_num" to browseUtil.browseScreens.toString(),
                    "gid" to gameId
                )
            )
        }
    }

    /**
     * Uses resume rather than start, because start already ran in initView.
     */
    override fun onVisible() {
        super.onVisible()
        exposureUtil.resume()
        PageBrowseDurationTracking.pageVisible(this::class.java.name + "-" + gameId)
    }

    companion object {
        /**
         * Writes the four values under the same keys the argString delegates read.
         */
        fun newInstance(gameId: String, gameName: String, couponId: String, receiveId: String): CouponRelatedShelfFragment {
            val fragment = CouponRelatedShelfFragment()
            val args = Bundle()
            args.putString("gameId", gameId)
            args.putString("gameName", gameName)
            args.putString("couponId", couponId)
            args.putString("receive_id", receiveId)
            fragment.arguments = args
            return fragment
        }
    }
}
