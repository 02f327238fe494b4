/*
 * Shows one order status's sale orders as a paged list: the view model loads pages, and this
 * fragment renders each result it posts to saleListLiveData. onDataReady builds the RecyclerView,
 * its spacing, the adapter and the browse tracker. initEvent reads the lateinit adapter, so it
 * depends on onDataReady having run first. It wires pull-to-refresh, load-more, two event-bus
 * reload triggers, the result observer and item clicks. A first-page result replaces the list or
 * shows an empty or network widget with one automatic retry, while later pages are appended.
 */
package com.quamedex.moduleorder.ui.center.sale

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.SaleOrderPageSliceAdapter
import com.quamedex.moduleorder.databinding.FragmentSaleOrderListBinding
import com.quamedex.moduleorder.ui.center.OrderPageSliceVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import router.RouterProvider

/**
 * Description:订单中心-售卖订单列表fragment
 */
class OrderSaleTabPageSlice : QuameDexAppFragment<OrderPageSliceVM, FragmentSaleOrderListBinding>() {
    companion object {
        /**
         * The status is stored under "order_status", the same key orderStatus reads back through
         * argString, so the two strings must stay equal.
         */
        fun newInstance(status: String): OrderSaleTabPageSlice {
            val fragment = OrderSaleTabPageSlice()
            val bundle = Bundle().apply {
                putString("order_status", status)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // 分页适配器
    private lateinit var orderPageSliceAdapter: SaleOrderPageSliceAdapter

    // item的上下间距
    private val itemVerticalSpacing: Int by lazy { dpToPx(mContext, 8f) }

    // item的左右间距
    private val itemHorizontalSpacing: Int by lazy { dpToPx(mContext, 12f) }

    // 重试的次数
    private var retryCount = 0

    /**
     * Filters which event-bus refreshes apply to this instance and suffixes the browse-duration
     * tracking key.
     */
    private val orderStatus: String by argString("order_status")
    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil


    /**
     * The button asks HomeRouterFacade for a service to show the home tab; if getService returns
     * null, the tap does nothing.
     */
    private fun createEmptyDataWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_data_null,
                getString(R.string.str_data_null)
            )
            // 跳转至首页
            setEmptyButton(
                getStringRes(mContext, R.string.str_empty_data_action_tips)
            ) {
                val service = HomeRouterFacade.getService()
                service?.showHomeMenu(HomeTabKey.TabHomeKey)
            }
        }
    }

    /**
     * 创建网络错误页面
     */
    private fun createNetworkErrorWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_network_null,
                getString(R.string.str_no_network)
            )
            setEmptyButton(
                getStringRes(mContext, R.string.str_refresh)
            ) {
                // Goes through loadData's default paging reset, so the retry fetches page one
                // again with the loading view.
                loadData(isRefresh = false, isShowLoadingView = true)
            }
        }
    }


    override fun initEvent() {
        // 当前fragment刷新
        getBinding().refreshLayout.setRefreshListener {
            // Reloads from page one; the spinner is closed only when a first-page result reaches
            // the saleListLiveData observer.
            loadData(isRefresh = false, isShowLoadingView = true)
        }

        // 加载更多
        orderPageSliceAdapter.loadMoreModule.setOnLoadMoreListener {
            // Passing isRefreshList false skips resetSalePaging, so the view model continues to
            // the next page and its result arrives with isFirstPage false.
            loadData(isRefresh = false, isShowLoadingView = false, isRefreshList = false)
        }

        // 重新刷新订单, 一般是投诉之后需要刷新订单列表, 重新刷新一下
        LiveEventBus
            .get("order_refresh_after_complaint", Boolean::class.java)
            .observe(this) {
                // Only statuses "", "0" and "1" reload on a complaint; every other status ignores
                // this event.
                if (listOf("", "0", "1").contains(orderStatus)) {
                    loadData(false, true)
                }
            }

        // Bound to viewLifecycleOwner, unlike the complaint observer above, which is bound to the
        // fragment. It reloads only with a non-empty "user_token" and a matching status, and it is
        // the only caller that passes isRefresh true.
        LiveEventBus
            .get("order_refresh_for_status", String::class.java)
            .observe(viewLifecycleOwner) { statusType ->
                if (userCache.string("user_token").isNotEmpty() && statusType == orderStatus) {
                    loadData(isRefresh = true, isShowLoadingView = true)
                }
            }


        // 监听 - 销售订单列表
        viewModel.saleListLiveData.observe(viewLifecycleOwner) {
            // Null emissions are ignored.
            it ?: return@observe
            if (it.isFirstPage) {
                // 关闭刷新控件
                getBinding().refreshLayout.finishRefresh()
                // On a first-page network failure, the list is cleared, the network widget and a
                // toast are shown, and one retry may follow.
                if (it.loadState == DataLoadState.NO_NETWORK) {
                    // 数据加载失败-没有网络
                    orderPageSliceAdapter.setList(null)
                    orderPageSliceAdapter.setEmptyView(createNetworkErrorWidget())
                    ToastUtils.showToast(
                        mContext,
                        getText(R.string.str_here_no_network_please_check).toString()
                    )
                    // 进行重试
                    if (retryCount == 0) {
                        // Each failed or empty first page can trigger only one automatic retry.
                        // For example, a failure sets the count to 1 and retries; if that retry
                        // also fails, the count stays at 1 and no further load starts until a
                        // non-empty first page resets it.
                        retryCount++
                        loadData(isRefresh = false, isShowLoadingView = true)
                    }
                    return@observe
                }

                // 更新adapter的数据
                if (it.data.isNullOrEmpty()) {
                    // 数据为空
                    orderPageSliceAdapter.setList(null)
                    // Empty data shares the same counter, so a network failure followed by an
                    // empty retry does not reload again.
                    orderPageSliceAdapter.setEmptyView(createEmptyDataWidget())
                    // 重新加载一次
                    if (retryCount == 0) {
                        retryCount++
                        loadData(isRefresh = false, isShowLoadingView = true)
                    }
                    return@observe
                }
                // The count returns to 0 only here, after a non-empty first page, so the next
                // failure may retry again.
                retryCount = 0
                // setList replaces everything, which discards pages appended before the reload.
                orderPageSliceAdapter.setList(it.data)
                // 回滚至顶部
                getBinding().saleOrderRV.scrollToPosition(0)
            } else {
                // 加载更多
                when (it.loadState) {
                    // Both FAIL and NO_NETWORK mark the footer as failed. NO_MORE ends paging, and
                    // any other state leaves the footer as it is.
                    DataLoadState.SUCCESS -> orderPageSliceAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL, DataLoadState.NO_NETWORK -> orderPageSliceAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> orderPageSliceAdapter.loadMoreModule.loadMoreEnd()
                    else -> {}
                }
                // 这里做个空数据的判断，分页加载的时候，假如第二页数据为空，随便加页加载就可以了，不影响原有的数据
                if (!it.data.isNullOrEmpty()) {
                    // Only non-empty pages are appended, so an empty later page keeps the rows
                    // already shown.
                    it.data?.let { list -> orderPageSliceAdapter.addData(list) }
                }
            }
        }


        // item点击事件
        orderPageSliceAdapter.setOnItemClickListener { adapter, view, position ->
            // 点击频率过快会被过滤掉
            if (FastClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }

            // A position outside the data range, such as a stale one, only redraws the adapter
            // instead of opening a detail page.
            val isDataRefreshNeeded = position in 0 until orderPageSliceAdapter.data.size
            if (isDataRefreshNeeded) {
                // 查看订单的详情
                orderPageSliceAdapter.data ?: return@setOnItemClickListener
                val item = orderPageSliceAdapter.data[position]
                val orderId = item.orderSaleId
                val goodsId = item.accountSeatId
                // Logs the click with the order id, sent as an empty string when null.
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf("click_element" to "售卖订单列表", "orderId" to orderId.orEmpty())
                )
                // The detail route receives orderSaleId as "id" and accountSeatId as "goodsId".
                RouterProvider.getInstance().build("/order/sale_detail")
                    .withString("id", orderId.orEmpty())
                    .withString("goodsId", goodsId.orEmpty())
                    .navigation()
            } else {
                adapter.notifyDataSetChanged()
            }
        }

    }

    override fun onDataReady() {
        // 列表设置
        getBinding().saleOrderRV.layoutManager = LinearLayoutManager(mContext)
        // The first item gets the full 8dp on top, and every item gets half on top and half on
        // bottom. Between neighbours, one item's bottom half plus the next item's top half makes
        // the full gap; left and right get 12dp.
        getBinding().saleOrderRV.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = itemVerticalSpacing
                } else {
                    // Integer division drops an odd pixel. For example, 21px becomes a 10px top
                    // and a 10px bottom, so the gap between items is 20px.
                    outRect.top = (itemVerticalSpacing / 2)
                }
                outRect.left = itemHorizontalSpacing
                outRect.right = itemHorizontalSpacing
                outRect.bottom = (itemVerticalSpacing / 2)
            }
        })

        orderPageSliceAdapter = SaleOrderPageSliceAdapter()
        getBinding().saleOrderRV.adapter = orderPageSliceAdapter

        // Its browseScreens count is read when the page becomes invisible.
        rvItemBrowseUtil = RVItemBrowseUtil(getBinding().saleOrderRV)
        rvItemBrowseUtil.start()
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSaleOrderListBinding {
        // attachToParent is false because the fragment's container attaches the returned root
        // itself.
        return FragmentSaleOrderListBinding.inflate(inflater, container, false)
    }

    override fun onInvisible() {
        super.onInvisible()
        // The key joins the class name and status so each status tab is timed separately;
        // finishTracking's callback receives the duration reported as view_duration.
        PageBrowseDurationTracking.pageInvisible(
            "${this::class.java.name}-$orderStatus"
        )
        PageBrowseDurationTracking.finishTracking(
            "${this::class.java.name}-$orderStatus"
        ) {
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_ORDER_CENTER.browseAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf(
                    "view_duration" to "$it",
                    "screens_num" to "${rvItemBrowseUtil.browseScreens}",
                    "order_status" to orderStatus
                )
            )
        }
    }

    override fun onVisible() {
        super.onVisible()
        PageBrowseDurationTracking.pageVisible(
            "${this::class.java.name}-$orderStatus"
        )
        // Every time the page becomes visible, it reloads page one with the loading view.
        loadData(false, true)
    }

    /**
     * 加载数据
     * isRefreshList true:先重置分页再加载
     */
    private fun loadData(
        isRefresh: Boolean,
        isShowLoadingView: Boolean,
        isRefreshList: Boolean = true
    ) {
        // 重置分页
        if (isRefreshList) {
            // Resetting paging makes syncOrderSaleList start from the first page; without it, the
            // next page in sequence is fetched.
            viewModel.resetSalePaging()
        }
        //加载------------------------------------------------------------
        viewModel.syncOrderSaleList(mContext, isRefresh, isShowLoadingView)
    }
}
