/*
 * Shows a paged list of sell-account orders for one status and date, loading pages through
 * UserShareVM and showing them in SellAccountOrderListAdapter. onDataReady builds the list, its
 * spacing, the scroll-to-top button and the view-model observers. initEvent wires pull-to-refresh,
 * load-more, two event-bus reload triggers and item clicks, and must run after onDataReady because
 * it reads the lateinit adapter. The fragment keeps its own orderList alongside the adapter's data
 * so that a clicked position can be resolved to an order. Every reload clears orderList, resets
 * paging and asks for the first page, which the page observer then shows or appends to.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentRentOrderListBinding
import com.quamedex.moduleuser.ui.adapter.SellAccountOrderListAdapter
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterProvider

/**
 * Desc: 账号卖家订单列表
 */
@Route(path = "/user/sell_account_order_fragment_list")
class SellAccountOrderListFragment :
    QuameDexAppFragment<UserShareVM, UserFragmentRentOrderListBinding>() {
    private val binding: UserFragmentRentOrderListBinding
        @JvmName("sellAccountOrderListFragmentBinding") get() = getBinding()

    /**
     * The status is sent to every load, is compared with event-bus payloads to decide whether this
     * instance reloads, and picks the empty-state text.
     */
    private val statusArg by argInt("status")
    private val dateArg by argString("date")
    /**
     * Starts as the "date" argument and is replaced on each date-change event, so later loads,
     * including next pages, use the latest date.
     */
    private lateinit var date: String
    private lateinit var adapter: SellAccountOrderListAdapter
    /**
     * Holds the same rows as the adapter so the click handler can index by position; it is cleared
     * before each first-page reload.
     */
    private val orderList = mutableListOf<OrderListItem>()
    override fun onDataReady() {
        date = dateArg
        binding.accountList.layoutManager = LinearLayoutManager(mContext)
        binding.accountList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row except the first gets an 8dp top gap, so the first row sits flush with
                // the top.
                if (parent.getChildAdapterPosition(view) != 0) outRect.top = dpToPx(
                    mContext, 8F
                )
            }
        })
        adapter = SellAccountOrderListAdapter()
        binding.accountList.adapter = adapter
        observeViewModel()
        // The button is hidden at once, and the scroll listener then sets its visibility from the
        // new offset.
        binding.toTopButton.setOnClickListener {
            binding.toTopButton.visibility = View.INVISIBLE
            binding.accountList.scrollToPosition(0)
        }
        binding.accountList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button shows once the offset plus 70dp exceeds the screen height. For
                // example, on a 2000px screen at density 3, 70dp is 210px, so it appears past an
                // offset of 1790px. The checks skip setting a visibility the button already has.
                if (recyclerView.computeVerticalScrollOffset() + dpToPx(
                        mContext, 70F
                    ) >
                    CommonUtil.getScreenHeight(mContext)
                ) {
                    if (binding.toTopButton.visibility != View.VISIBLE) {
                        binding.toTopButton.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.toTopButton.visibility != View.GONE) {
                        binding.toTopButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        // Each total is broadcast as the list [status, total as Int], so a listener can tell which
        // status the count belongs to.
        viewModel.totalLive.observe(this) {
            LiveEventBus.get<Any>("user_refresh_rent_order_indicator")
                .post(mutableListOf<Any>().apply {
                    add(statusArg)
                    add(it.toInt())
                })

        }
        viewModel.pageResultLive.observe(this) {
            // The first page replaces the whole list. Null or empty data shows the current
            // orderList with the empty widget.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data == null) {
                    adapter.setList(orderList)
                    adapter.setEmptyView(getEmptyView())
                } else if (it.data!!.isNotEmpty()) {
                    // The rows are added to orderList and the page data is set on the adapter.
                    // Because reloads clear orderList first, both end up holding the same rows.
                    orderList.addAll(it.data!!)
                    adapter.setList(it.data)
                } else {
                    adapter.setList(orderList)
                    adapter.setEmptyView(getEmptyView())
                }
            } else {
                // For later pages, the load-more footer follows loadState. NO_MORE ends paging
                // through loadMoreEnd(false), and any other unlisted state leaves the footer
                // unchanged.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.NO_MORE -> {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                    DataLoadState.FAIL -> {
                        adapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {
                    }
                }
                // Rows are appended to both orderList and the adapter so their positions stay
                // aligned for the click handler.
                if (it.data != null && it.data!!.isNotEmpty()) {
                    orderList.addAll(it.data!!)
                    adapter.addData(it.data!!)
                }
            }
        }
    }

    private fun getEmptyView(): View {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(
                getColorRes(
                    mContext, R.color.color_df_transparent
                )
            )
            // The text is force-unwrapped, and getEmptyText returns text only for statuses 0, 1,
            // 2, 3 and 99.
            setEmptyImageAndText(
                R.drawable.img_data_null, getEmptyText()!!
            )
        }
    }

    private fun getEmptyText(): String? {
        // Each known status code picks its own empty-state string, and any other code gives null.
        return when (statusArg) {
            0 -> {
                resources.getString(R.string.no_processing_order)
            }
            1 -> {
                resources.getString(R.string.no_complaining_order)
            }
            2 -> {
                resources.getString(R.string.no_finished_order)
            }
            3 -> {
                resources.getString(R.string.no_cancel_order)
            }
            99 -> {
                resources.getString(R.string.no_rent_order_tips)
            }
            else -> {
                null
            }
        }
    }

    override fun initEvent() {
        // A pull-to-refresh clears orderList, resets paging and requests the first page with the
        // current status and date.
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                orderList.clear()
                viewModel.resetPaging()
                viewModel.loadAccountOwnerSellAccountOrderList(
                    true, statusArg, true, date
                )
            }
        })
        // A load-more requests the next page with both flags false and the current date, without
        // resetting paging.
        adapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        // This instance reloads only when the event's statusId equals its own status, so fragments
        // for other statuses ignore the event.
        LiveEventBus.get("user_get_rent_order_list", AccountStatusBean::class.java)
            .observe(this) {
                if (it.statusId == statusArg) {
                    orderList.clear()
                    viewModel.resetPaging()
                    viewModel.loadAccountOwnerSellAccountOrderList(
                        true, statusArg, true, date
                    )
                }
            }
        // The payload is read as [status, date]. Every instance takes the new date, but only the
        // one whose status matches reloads now; the others use the date on their next load.
        LiveEventBus.get("user_refresh_when_date_change", List::class.java).observe(this) {
            date = it[1] as String
            if (it[0] == statusArg) {
                orderList.clear()
                viewModel.resetPaging()
                viewModel.loadAccountOwnerSellAccountOrderList(
                    true, statusArg, true, date
                )
            }
        }
        // The order is looked up in orderList rather than in the adapter, which relies on both
        // lists holding the same rows in the same order.
        adapter.setOnItemClickListener { adapter, view, position ->
            RouterProvider.getInstance().build("/order/sell_orderdetail")
                .withString("id", orderList[position].orderSaleId.toString())
                .withString("goodsId", orderList[position].accountSeatId)
                .navigation()
        }
    }

    private fun loadNextPage() {
        viewModel.loadAccountOwnerSellAccountOrderList(
            false, statusArg, false, date
        )
    }

    /**
     * The layout is inflated with attachToParent set to false, since the fragment's view is
     * attached by the framework.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserFragmentRentOrderListBinding.inflate(inflater, container, false)
}
