/*
 * Shows one game's discounted account listings as a two-column staggered grid, paged through
 * DiscountVM. initEvent wires the view model's LiveData observers and the adapter's load-more and
 * click listeners, then asks for the first data. initView sets up exposure and browse tracking and
 * installs the layout manager, spacing and adapter on discountListView. loadData sends fixed
 * request parameters to syncDiscountShelfList. Results come back through discountListData: a first
 * page replaces the list, and later pages append to it and settle the load-more footer.
 */
package com.quamedex.moduleactive.discount.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ccj.client.android.analytics.bean.GoodsExposureBean
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.RVItemExposureTrack
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.FragmentActiveShelfBinding
import com.quamedex.moduleactive.discount.vm.DiscountVM
import com.quamedex.modulerent.adapter.ActiveGameStaggerComposingAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import router.RouterProvider

class ActiveShelfFragment : QuameDexAppFragment<DiscountVM, FragmentActiveShelfBinding>() {

    /**
     * Read from the fragment arguments; gameId goes to the view model both as its own argument and
     * inside the request map.
     */
    private val gameId by argString("gameId")
    private val gameName by argString("gameName")

    /**
     * Kept so a later false emission can hide the placeholder; it stays null until the first true
     * emission, so an earlier hide does nothing.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Lazy, so the skeleton, the observers and the RecyclerView all share this one adapter
     * instance.
     */
    private val discountShelfListAdapter by lazy {
        ActiveGameStaggerComposingAdapter()
    }
    /**
     * Assigned in initView, so it must not be read before that runs.
     */
    private lateinit var browseUtil: RVItemBrowseUtil

    override fun initEvent() {
        with(viewModel) {

            // True swaps in ten non-shimmering placeholder rows; hide puts back
            // discountShelfListAdapter, which was passed to the skeleton through adapter(...).
            skeletonVisible.observe(this@ActiveShelfFragment) {
                if (it) {
                    skeletonScreen =
                        Skeleton.bind(getBinding().discountListView)
                            .adapter(discountShelfListAdapter)
                            .shimmer(false)
                            .angle(0)
                            .frozen(true)
                            .duration(100)
                            .color(R.color.color_e5e8eb)
                            .count(10)
                            .load(R.layout.layout_skeleton_place_vertical)
                            .show()
                } else {
                    skeletonScreen?.hide()
                }
            }

            // A scroll to the end calls loadData with false for isRefresh and true for
            // isFirstPage; the result arrives through the discountListData observer below.
            discountShelfListAdapter.loadMoreModule.setOnLoadMoreListener {
                loadData(false, true)
            }
            // Stops load-more from firing straight away when the first page is too short to fill
            // the screen.
            discountShelfListAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
            discountShelfListAdapter.setOnItemClickListener { adapter, view, position ->
                val item = discountShelfListAdapter.data[position]
                if (item != null) {
                    val id = item.accountSeatId
                    JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_HOMEPAGE,
                        mapOf("hid" to id)
                    )
                    // Opens the detail screen with the account id, its discount value and the
                    // source constant that marks this list as the origin.
                    RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                        .withString("id", id)
                        .withString("off", item.portfolioPriceMaxOff)
                        .withInt("orderSource", GoodsSource.ACTIVE_NEW_DISCOUNT_LIST)
                        .navigation(mContext)
                    // The same account id is reported three times: as click analytics, as a
                    // goods-browse record and as a named click event.
                    val map = mutableMapOf("accountSeatId" to id,"flowNodeRemark" to "首页为您推荐")
                    EventTracking.reportGoodsBrowse(map)
                    val map2 = mutableMapOf("hid" to id)
                    EventTracking.eventReport("ugm_new_zonepage_receive_click", map2)
                }
            }
            discountListData.observe(this@ActiveShelfFragment) {
                // A non-empty first page replaces the data and scrolls to the top. An empty or
                // null page clears the list and shows a fresh empty view, without changing the
                // list's visibility.
                if (it.isFirstPage) {
                    if (it.data?.isNotEmpty() == true) {
                        getBinding().discountListView.isVisible = true
                        discountShelfListAdapter.setList(it.data)
                        getBinding().discountListView.scrollToPosition(0);
                    } else {
                        discountShelfListAdapter.setList(null)
                        discountShelfListAdapter.setEmptyView(createEmptyView())
                    }
                } else {
                    // Later pages settle the footer: SUCCESS completes, FAIL shows a retry and
                    // NO_MORE ends paging. Any other state leaves the footer as it is.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> {
                            discountShelfListAdapter.loadMoreModule.loadMoreComplete()
                        }

                        DataLoadState.FAIL -> {
                            discountShelfListAdapter.loadMoreModule.loadMoreFail()
                        }

                        DataLoadState.NO_MORE -> {
                            discountShelfListAdapter.loadMoreModule.loadMoreEnd()
                        }

                        else -> {

                        }
                    }
                    // Items are appended whatever the state, so a NO_MORE page carrying 3 items
                    // still adds those 3 before the end marker shows.
                    val list = it.data
                    if (list != null && list.isNotEmpty()) {
                        discountShelfListAdapter.addData(list)
                    }
                }

            }
        }
        // Starts the first request, passing false for both flags.
        loadData(false, false)
    }

    /**
     * Builds a new empty widget with an image, a "not found" message and a gray background each
     * time an empty first page arrives.
     */
    private fun createEmptyView(): View {
        val view = EmptyWidget(mContext)
        view.setEmptyImageAndText(
            R.drawable.img_data_null,
            mContext.getString(
                R.string.sorry_not_to_find
            )
        )
        view.setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_gray_level5))
        return view
    }

    override fun initView() {
        super.initView()
        //上报数据
        val trace = RVItemExposureTrack(getBinding().discountListView)
        // Receives an adapter position and a timestamp; positions at or past the data size are
        // skipped, so rows beyond the data list report nothing.
        trace.mExposureCallback = { position, timestamp ->
            if (position < discountShelfListAdapter.data.size) {
                val goodsId = discountShelfListAdapter.data[position].accountSeatId
                val goodsExposureBean = GoodsExposureBean()
                goodsExposureBean.gameId = discountShelfListAdapter.data[position].gameId
                goodsExposureBean.goodsId = goodsId
                goodsExposureBean.pageName = "首充打折"
                goodsExposureBean.timestamp = timestamp
                // Caches the exposure for EventReportManager, then also sends ug_goods_exposure
                // with the same values as both a map and a Bundle.
                EventReportManager.cacheGoodsExposure(goodsExposureBean)
                val map = mutableMapOf(
                    "goodsId" to discountShelfListAdapter.data[position].accountSeatId,
                    "exposure" to "首页为您推荐"
                )
                val bundle = Bundle()
                bundle.putString("goodsId", discountShelfListAdapter.data[position].accountSeatId)
                bundle.putString("exposure", "首页为您推荐")
                EventTracking.eventReport("ug_goods_exposure", map, bundle)

            }
        }
        // Tracking is bound to the fragment lifecycle, so it follows the fragment's start and
        // stop.
        trace.startTrack(lifecycle)
        //商品浏览
        browseUtil = RVItemBrowseUtil(getBinding().discountListView)
        browseUtil.start()
        getBinding().discountListView.apply {
            val mStaggeredGridLayoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            mStaggeredGridLayoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_NONE
            layoutManager = mStaggeredGridLayoutManager
            isNestedScrollingEnabled = true
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Every item gets 10dp on the left and right and 8dp below, with no top
                    // offset, so two neighbouring cards sit 20dp apart.
                    outRect.left = mContext.getDimension(R.dimen.dp10).toInt()
                    outRect.right = mContext.getDimension(R.dimen.dp10).toInt()
                    outRect.bottom = mContext.getDimension(R.dimen.dp8).toInt()
                }
            })
            adapter = discountShelfListAdapter
        }
    }

    /**
     * The sort order, request type and business id are fixed; only gameId changes, and isRefresh
     * and isFirstPage go through unchanged.
     */
    fun loadData(isRefresh: Boolean, isFirstPage: Boolean) {
        val params = mutableMapOf<String, Any?>(
            "gameId" to gameId,
            "sortWay" to "ASC",
            "requestType" to 5,
            "businessId" to 3,
        )
        viewModel.syncDiscountShelfList(isRefresh, isFirstPage, gameId, params)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentActiveShelfBinding {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        return FragmentActiveShelfBinding.inflate(inflater, container, false)
    }
}
