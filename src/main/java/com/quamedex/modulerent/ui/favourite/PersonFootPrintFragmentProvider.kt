/*
 * Shows a paged list of records from getSeatUserViewPage in a RecyclerView and routes taps to the
 * detail and order screens. onDataReady builds the adapter and item spacing. initEvent then wires
 * pull-to-refresh, an event-bus refresh, load-more and taps to
 * PersonFootPrintVM.syncDetailsRecord2, and renders each PaginationDataWrapper the view model
 * emits. A first-page wrapper replaces the list or shows an empty view, while later pages set the
 * load-more state and append. Both tap paths pass orderSource 5 when the favorite_status argument
 * is "0" and 6 otherwise.
 */
package com.quamedex.modulerent.ui.favourite

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.RentFragmentPersonFavouriteBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import orderrouter.OrderRouterLocator
import router.RouterProvider

/**
 * 个人收藏页
 */
@Route(path = "/rent/person_footprint")
class PersonFootPrintFragmentProvider :
    QuameDexAppFragment<PersonFootPrintVM, RentFragmentPersonFavouriteBinding>() {
    private val binding: RentFragmentPersonFavouriteBinding
        @JvmName("personFootPrintFragmentProviderBinding") get() = getBinding()


    /**
     * Read from the fragment argument favorite_status. Only the value "0" changes behaviour: it
     * selects orderSource 5 instead of 6 in both navigation paths.
     */
    private val favoriteStatus by argString("favorite_status")

    /**
     * Pixel sizes are resolved lazily on first use, so mContext must be available by then. The
     * vertical value is split into half above and half below each item.
     */
    private val itemVerticalSpacing by lazy { dpToPx(mContext, 8f) }
    private val itemHorizontalSpacing by lazy { dpToPx(mContext, 12f) }

    /**
     * Assigned in onDataReady. initEvent reads it directly, so onDataReady has to run first or the
     * lateinit access throws.
     */
    private lateinit var personFavouriteAdapter: PersonFavouriteAdapter

    companion object

    /**
     * Built fresh for each empty first page and handed to the adapter as its empty view.
     */
    private fun createEmptyView(): View {
        val widget = EmptyWidget(mContext)
        widget.setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
        widget.setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_data_null))
        return widget
    }

    override fun onDataReady() {
        super.onDataReady()

        personFavouriteAdapter = PersonFavouriteAdapter()
        // Footprints carry the view dates the adapter shows as headers.
        personFavouriteAdapter.status = "1"
        binding.rvDetails.layoutManager = LinearLayoutManager(mContext)
        // Adjacent items each contribute half the vertical spacing, so the gap between rows is the
        // full 8dp, truncated by integer division (21px gives 10 + 10). Only the first item gets a
        // full top margin, so the list does not start flush with the top.
        binding.rvDetails.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val index = parent.getChildAdapterPosition(view)
                outRect.left = itemHorizontalSpacing
                outRect.right = itemHorizontalSpacing
                outRect.bottom = itemVerticalSpacing / 2
                if (index == 0) {
                    outRect.top = itemVerticalSpacing
                } else {
                    outRect.top = itemVerticalSpacing / 2
                }
            }
        })
        binding.rvDetails.adapter = personFavouriteAdapter
    }

    /**
     * Registers every source of reload and renders the results, then ends by triggering the first
     * load.
     */
    override fun initEvent() {
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Refreshes without the loading dialog; the pull layout is finished when the
                // first-page result arrives.
                viewModel.syncDetailsRecord2(false, false)
            }
        })
        // Any order refresh posted on the bus reloads page 1 with the loading dialog; the string
        // payload is ignored.
        LiveEventBus.get("order_refresh_with_rent_id", String::class.java)
            .observe(viewLifecycleOwner) {
                viewModel.syncDetailsRecord2(true, false)
            }
        personFavouriteAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.syncDetailsRecord2(false, true)
        }
        // isFirstPage is true for every refresh result, including failed ones, so a failed refresh
        // clears the list and shows the empty view.
        viewModel.getListData().observe(this) {
            if (it.isFirstPage) {
                binding.pullRefreshLayout.finishRefresh()
                if (!it.data.isNullOrEmpty()) {
                    // collectList is kept in step with the displayed list only on a non-empty
                    // first page.
                    personFavouriteAdapter.collectList = it.data
                    personFavouriteAdapter.setList(it.data)
                    binding.rvDetails.scrollToPosition(0)
                } else {
                    personFavouriteAdapter.setList(null)
                    val emptyView = createEmptyView()
                    personFavouriteAdapter.setEmptyView(emptyView)
                }
            } else {
                // For later pages, the state sets the load-more footer and then the data is
                // appended. NO_MORE and FAIL carry null data, so an empty list is appended.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreComplete()
                    }

                    DataLoadState.FAIL -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreFail()
                    }

                    DataLoadState.NO_MORE -> {
                        personFavouriteAdapter.loadMoreModule.loadMoreEnd()
                    }

                    else -> {}
                }
                personFavouriteAdapter.addData(it.data ?: listOf())
            }
        }
        // Logs the click first. Then, inside also, it opens the detail route with the tapped
        // item's accountSeatId and reports a browse event.
        personFavouriteAdapter.setOnItemClickListener { _, _, position ->
            val accountSeatId = personFavouriteAdapter.data[position].accountSeatId
            EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(EventCategory.EC_PERSON_FAVOURITE,
                mapOf("hid" to accountSeatId)).also { create ->
                RouterProvider.getInstance()
                    .build("/rent/game_video_rent_detail")
                    .withString("id", accountSeatId)
                    .withString("from_page", "个人收藏")
                    .withInt(
                        "orderSource",
                        if (favoriteStatus == "0") 5 else 6
                    )
                    .navigation(mContext)
                EventTracking.reportGoodsBrowse(
                    mapOf(
                        "accountSeatId" to accountSeatId,
                        "flowNodeRemark" to "收藏"
                    )
                )
            }
        }
        // Handles child-view taps. Only the rent-now button acts, and only for items with a
        // non-empty accountSeatId. If OrderRouterLocator returns no service, the tap records the
        // click event and nothing else.
        personFavouriteAdapter.listener = { _, childView, pos ->
            val accountSeatId = personFavouriteAdapter.data[pos].accountSeatId
            if (accountSeatId.isNotEmpty()) {
                when (childView.id) {
                    R.id.tv_rent_now -> {
                        EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                            EventCategory.EC_PERSON_FAVOURITE,
                            mapOf("hid" to accountSeatId)
                        ).also {
                            OrderRouterLocator.getService()?.let {
                                it.openOrderByHid(
                                    childFragmentManager,
                                    accountSeatId,
                                    EventCategory.EC_PERSON_FAVOURITE,
                                    "",
                                    0,
                                    false,
                                    if (favoriteStatus == "0") 5 else 6,
                                    ""
                                )
                            }
                        }

                    }
                }
            }
        }
        // Initial load with the dialog, run after all observers are registered so the first result
        // is rendered.
        viewModel.syncDetailsRecord2(true, false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): RentFragmentPersonFavouriteBinding {
        return RentFragmentPersonFavouriteBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
    }
}
