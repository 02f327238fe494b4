/*
 * Shows one order-status tab as a paged, pull-to-refresh list of orders, and routes taps on rows
 * and row buttons to the detail, reorder, complaint and comment flows. Every full reload follows
 * the same pair of steps: reset paging on the view model, then request the first page. Reloads are
 * triggered by becoming visible while logged in, pull-to-refresh, a retry, a finished comment or
 * an event-bus message. The single observer of orderListLiveData uses isFirstPage to choose
 * between replacing the list or showing an empty or network-error widget, and appending a page
 * while updating the load-more footer. Visibility callbacks also feed page browse-duration
 * tracking, keyed per status.
 */
package com.quamedex.moduleorder.ui.center

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.CommentParamBean
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.PageBrowseDurationTracking
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.browseAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.OrderPageSliceAdapter
import com.quamedex.moduleorder.databinding.FragmentTenantleaseorderAdBinding
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.CommentStateDialog
import com.quamedex.moduleorder.ui.dialog.OrderCompletionCommentDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import router.RouterProvider

class OrderTabPageSlice : QuameDexAppFragment<OrderPageSliceVM, FragmentTenantleaseorderAdBinding>() {
    /**
     * Status filter read from the "order_status" argument set in newInstance; it is copied to the
     * view model, matched against refresh events and used in the tracking key.
     */
    private val orderStatus by argString("order_status")
    /**
     * Counts automatic retries after an empty or no-network first page; only one retry is allowed,
     * and the count is cleared only when a first page arrives with data, so a failing retry cannot
     * loop.
     */
    private var retryCount = 0

    private val verticalSpacing by lazy {
        mContext.dpToPx(8f)
    }

    private val horizontalSpacing by lazy {
        mContext.dpToPx(12f)
    }
    private lateinit var orderPageSliceAdapter: OrderPageSliceAdapter


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTenantleaseorderAdBinding {
        return FragmentTenantleaseorderAdBinding.inflate(inflater, container, false)
    }

    override fun onDataReady() {
        viewModel.orderStatus = orderStatus
        getBinding().leaseorderfragmentRcv.setLayoutManager(LinearLayoutManager(mContext))
        getBinding().leaseorderfragmentRcv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The first row gets the full top gap, later rows get half of it, and every row also
            // gets half at the bottom; with 8dp, rows sit 8dp below the top and 4dp plus 4dp
            // apart. For an odd pixel count such as 21, integer division gives 10 each, so rows
            // end up 20px apart.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 根据 index 动态设置 topSpace
                if (parent.getChildAdapterPosition(view) == 0) { // 第一个 item
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = verticalSpacing / 2
                }
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                outRect.bottom = verticalSpacing/2
            }
        })
        // The adapter must exist before initEvent runs, because initEvent attaches its listeners
        // to this lateinit property.
        orderPageSliceAdapter = OrderPageSliceAdapter()
        getBinding().leaseorderfragmentRcv.setAdapter(orderPageSliceAdapter)
        // Browse-screen counting starts here; onInvisible reads its browseScreens value, so this
        // must run before the page can become invisible.
        rvItemBrowseUtil = RVItemBrowseUtil(getBinding().leaseorderfragmentRcv)
        rvItemBrowseUtil.start()


    }


    override fun initEvent() {
        getBinding().refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads without the loading indicator; finishRefresh is called
                // once the first page reaches the list observer.
                viewModel.resetOrderPaging()
                viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
            }
        })

        // Requests the next page with isFirst false, so the result goes through the append branch
        // of the observer.
        orderPageSliceAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.syncOrderRentList2(mContext, false, false)
        }

        // A complaint refresh reloads only the tabs whose status is empty, "0" or "1"; the posted
        // Boolean is not consulted.
        LiveEventBus.get("order_refresh_after_complaint", Boolean::class.java)
            .observe(this) { shouldRefresh ->
                // 根据订单状态判断是否需要刷新
                val statusesToRefresh = listOf("", "0", "1")
                if (orderStatus in statusesToRefresh) {
                    viewModel.resetOrderPaging()
                    viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
                }
            }

        // A status-targeted refresh reloads only the tab whose orderStatus equals the posted
        // string, only while a user token exists, and it shows the loading indicator.
        LiveEventBus.get("order_refresh_for_status", String::class.java)
            .observe(viewLifecycleOwner) { target ->
                if (isLoggedIn() && target == orderStatus) {
                    viewModel.resetOrderPaging()
                    viewModel.syncOrderRentList2(mContext, showLoading = true, isFirst = true)
                }
            }

        // First-page results replace the list and end the pull-to-refresh; later pages are
        // appended and only drive the load-more footer state.
        viewModel.orderListLiveData.observe(viewLifecycleOwner) { orderPagePackage ->
            if (orderPagePackage.isFirstPage) {
                getBinding().refreshLayout.finishRefresh()
                // With no network the list is cleared and an error widget with a refresh button is
                // shown, along with a toast.
                if (orderPagePackage.loadState == DataLoadState.NO_NETWORK) {
                    //无网络
                    orderPageSliceAdapter.setList(null)
                    orderPageSliceAdapter.setEmptyView( createNetworkErrorWidget())
                    ToastUtils.showToast(mContext, getText(R.string.str_here_no_network_please_check).toString())
                    //无网络重试一次
                    if (retryCount==0) {
                        // The counter is incremented before the call, so if the retried request
                        // also fails it falls through without another retry.
                        retryCount++
                        viewModel.resetOrderPaging()
                        viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
                    }
                } else {
                    val list = orderPagePackage.data
                    // Null and empty data are treated alike: the list is cleared and an empty
                    // widget is shown, whose button opens the home tab.
                    if (list.isNullOrEmpty()) {
                        orderPageSliceAdapter.setList(null)
                        orderPageSliceAdapter.setEmptyView(createEmptyDataWidget())
                        //数据为空时重试一下
                        if (retryCount==0) {
                            retryCount++
                            viewModel.resetOrderPaging()
                            viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
                        }
                    } else {
                        //重试次数清零
                        retryCount=0
                        // Scrolling to the top after replacing the list keeps a reload from
                        // leaving the user at the old scroll offset.
                        orderPageSliceAdapter.setList(list)
                        getBinding().leaseorderfragmentRcv.scrollToPosition(0)
                    }
                }
            } else {
                // FAIL and NO_NETWORK both show the load-more failure state so the user can retry;
                // NO_MORE ends paging; any other state leaves the footer unchanged.
                when (orderPagePackage.loadState) {
                    DataLoadState.SUCCESS -> {
                        orderPageSliceAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.FAIL, DataLoadState.NO_NETWORK -> {
                        orderPageSliceAdapter.loadMoreModule.loadMoreFail()
                    }
                    DataLoadState.NO_MORE -> {
                        orderPageSliceAdapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {}
                }
                val list = orderPagePackage.data
                // Data is appended whenever present, whatever the load state, so a final page that
                // arrives with NO_MORE is still shown.
                if (!list.isNullOrEmpty()) orderPageSliceAdapter.addData(list)
            }
        }

        // Repeated taps within the guard's window are ignored, so the detail page is not opened
        // twice.
        orderPageSliceAdapter.setOnItemClickListener { adapter, _, position ->
            if (FastClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            // The position is checked against the current data because it may be stale after the
            // list was replaced; when it is out of range, the adapter is redrawn instead of
            // navigating.
            if (position >= 0 && position < orderPageSliceAdapter.data.size) {
                val orderId = orderPageSliceAdapter.data[position].orderId
                val hid = orderPageSliceAdapter.data[position].accountSeatId
                // 订单详情
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf<String, String>("click_element" to "点击订单列表", "orderId" to orderId)
                )
                RouterProvider.getInstance().build("/order/detail").withString("id", orderId)
                    .withString("goodsId", hid)
                    .navigation()
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        orderPageSliceAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (FastClickGuard.isFastClick()) {
                return@setOnItemChildClickListener
            }
            // Same bound check as for row taps, but out-of-range child taps are dropped without a
            // redraw.
            if (position >= 0 && position < orderPageSliceAdapter.data.size) {
                val orderListItem = orderPageSliceAdapter.data[position]
                when(view.id){
                    R.id.tv_order_complaint -> {
                        // 投诉上报
                        JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf<String, String>("click_element" to "点击投诉", "orderId" to orderListItem.orderId)
                        )
                        showComplaintDialog(orderListItem)

                    }
                    // Reordering reports two click events, then opens the rent detail page for the
                    // row's account seat id with a fixed source marker of 7.
                    R.id.tv_rent_again->{
                        // 再来一单上报
                        val hid = orderListItem.accountSeatId
                        JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf<String, String>("click_element" to "点击再来一单", "orderId" to orderListItem.orderId,"hid" to hid)
                        )
                        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                            mapOf<String, String>("hid" to hid)
                        )
                        //再来一单
                        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                            .withString("id", hid)
                            .withString("from_page", "订单列表")
                            .withInt("orderSource", 7)
                            .navigation(mContext)

                    }

                    R.id.tv_order_comment->{
                        showCommentDialog(orderListItem)
                    }
                }
            }
        }


    }

    /**
     * Reloads the first page without the loading indicator; the clicked view comes from the error
     * widget's button and is not used.
     */
    private fun onNetworkRetry(view: View) {
        viewModel.resetOrderPaging()
        viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
    }

    /**
     * A new widget is built on each no-network first page, each carrying its own retry handler.
     */
    private fun createNetworkErrorWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            setEmptyButton(mContext.getStringRes(R.string.str_refresh)) { onNetworkRetry(it)
            }
        }
    }

    private fun createEmptyDataWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_data_null))
            setEmptyButton(mContext.getStringRes(R.string.str_empty_data_action_tips)){
                onEmptyActionClick(it)
            }
        }
    }

    /**
     * Switches to the home tab through the home router service; if getService returns null, the
     * tap does nothing.
     */
    private fun onEmptyActionClick(view: View) {
        HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
    }

    /**
     * Builds comment parameters from the order row and opens the comment dialog. When the dialog
     * closes with a score, this tab is reloaded and the comment-result dialog is shown; a null
     * score causes neither.
     */
    private fun showCommentDialog(orderListItem: OrderListItem) {
        // 评价
        val commentParamBean = CommentParamBean(
            orderListItem.logoUrl,
            orderListItem.accountTitle,
            orderListItem.firstGameZoneName,
            orderListItem.accountSeatId,
            orderListItem.orderId,
            orderListItem.createTime,
            0L,
            orderListItem.hours
        )
        OrderCompletionCommentDialog.newInstance(commentParamBean).let {
            it.setCloseCallback { score ->
                if (score != null) {
                    viewModel.resetOrderPaging()
                    viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
                    CommentStateDialog.newInstance(score,orderListItem.accountSeatId).show(childFragmentManager)
                }
            }
            it.show(childFragmentManager)
        }
    }

    /**
     * Passes orderId and gameId as fragment arguments and shows the dialog in the child fragment
     * manager under the tag "order_complaint".
     */
    private fun showComplaintDialog(orderListItem: OrderListItem) {
        ChooseComplaintMethodDialog().apply {
            arguments = Bundle().apply {
                putString("orderId", orderListItem.orderId)
                putString("gameId",orderListItem.gameId)
            }
        }.show(childFragmentManager, "order_complaint")
    }

    private lateinit var rvItemBrowseUtil: RVItemBrowseUtil
    /**
     * Marks the page invisible and finishes duration tracking under the same
     * class-name-plus-status key used in onVisible, then reports the duration, screens browsed and
     * status. With status "1" the key ends in "-1", so each tab is timed separately.
     */
    override fun onInvisible() {
        super.onInvisible()
        PageBrowseDurationTracking.pageInvisible(OrderTabPageSlice::class.java.name + "-" + orderStatus)
        PageBrowseDurationTracking.finishTracking(OrderTabPageSlice::class.java.name+"-"+orderStatus) { l ->
            JJEventAnalytics.EventLabel.EL_BROWSE_OPEN_ORDER_CENTER.browseAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                mapOf(
                    "view_duration" to "$l",   // 视图总浏览时长
                    "screens_num" to "${rvItemBrowseUtil.browseScreens}",  // 浏览屏数
                    "order_status" to "${orderStatus}"  // "订单状态"
                )
            )

        }
    }

    /**
     * Each time the tab becomes visible, a logged-in user gets a fresh first page; for a
     * logged-out user the list keeps whatever it already shows.
     */
    override fun onVisible() {
        super.onVisible()
        if (isLoggedIn()){
            viewModel.resetOrderPaging()
            viewModel.syncOrderRentList2(mContext, showLoading = false, isFirst = true)
        }
        PageBrowseDurationTracking.pageVisible(OrderTabPageSlice::class.java.name + "-" + orderStatus)
    }

    /**
     * A user counts as logged in when the cached "user_token" string is non-empty.
     */
    private fun isLoggedIn(): Boolean {
        val userToken = userCache.string("user_token")
        return userToken.length > 0
    }


    companion object {
        /**
         * The key must stay "order_status" to match the argString delegate that reads it back as
         * orderStatus.
         */
        fun newInstance(orderstatus: String): OrderTabPageSlice {
            return OrderTabPageSlice().also {
                it.arguments = Bundle().apply {
                    putString("order_status", orderstatus)
                }
            }
        }
    }
}
