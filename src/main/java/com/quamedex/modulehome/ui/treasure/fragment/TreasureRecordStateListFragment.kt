/*
 * Shows a paged list of treasure records for one order status, taken from the fragment arguments,
 * and opens dialogs for a record's lottery codes, prizes and review codes. onDataReady sets up the
 * RecyclerView and click listeners and requests the first page. initEvent wires pull-to-refresh,
 * load-more and the view-model observers that turn each result into list updates or dialogs. The
 * record whose child button was last tapped is kept in selectedOrder, and the code observers and
 * order actions read it when their asynchronous results arrive. retryCount limits automatic
 * first-page retries to one until a non-empty page loads.
 */
package com.quamedex.modulehome.ui.treasure.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.CodeItem
import com.quamedex.entity.TreasureOrderInfo
import com.quamedex.entity.TreasureOrderVO
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.FragmentTreasureRecordStateListBinding
import com.quamedex.modulehome.ui.treasure.adapter.TreasureRecordListAdapter
import com.quamedex.modulehome.ui.treasure.dialog.LotteryCodeDialog
import com.quamedex.modulehome.ui.treasure.dialog.LotteryReviewDialog
import com.quamedex.modulehome.ui.treasure.dialog.PrizeAccountDialog
import com.quamedex.modulehome.ui.treasure.vm.TreasureRecordListVM
import homerouter.HomeRouterFacade
import orderrouter.OrderRouterLocator
import router.RouterProvider

/**
 * Each instance lists records for a single status, so the same fragment can be created once per
 * status value.
 */
class TreasureRecordStateListFragment :
    QuameDexAppFragment<TreasureRecordListVM, FragmentTreasureRecordStateListBinding>() {

    companion object {
        /**
         * Use this factory rather than the constructor, because orderStatus is read only from the
         * arguments under the "order_status" key.
         */
        fun newInstance(orderStatus: Int): TreasureRecordStateListFragment {
            val fragment = TreasureRecordStateListFragment()
            val args = Bundle()
            args.putInt("order_status", orderStatus) // 存入状态值
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Delegated read of the "order_status" argument, which is passed as the status to every list
     * request in this class.
     */
    private val orderStatus by argInt("order_status")
    /**
     * Lazy so the dp conversion waits for mContext and runs only when the item decoration first
     * asks for it.
     */
    private val itemHorizontalSpacing by lazy { dpToPx(mContext, 12f) }
    private val itemVerticalSpacing by lazy { dpToPx(mContext, 8f) }
    private val treasureRecordListAdapter by lazy { TreasureRecordListAdapter() }
    /**
     * Lazy because it needs the binding's RecyclerView; onDataReady starts it after the adapter is
     * attached.
     */
    private val rvItemBrowseUtil by lazy { RVItemBrowseUtil(getBinding().treasureListRv) }

    /**
     * 0 means an automatic retry is still allowed after an empty or no-network first page. The
     * retry sets it to 1, and only a first page with records sets it back to 0.
     */
    private var retryCount = 0
    /**
     * Set on every child-button tap and read later by the code observers and order callbacks, so
     * their results always apply to the most recently tapped record.
     */
    private var selectedOrder: TreasureOrderInfo? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTreasureRecordStateListBinding {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container parameters are not used.
        return FragmentTreasureRecordStateListBinding.inflate(layoutInflater)
    }

    /**
     * The adapter must be attached before browse tracking starts and before the first request, so
     * the first results have a list to fill.
     */
    override fun onDataReady() {
        initAdapter()
        rvItemBrowseUtil.start()

        treasureRecordListAdapter.setOnItemClickListener { adapter, view, position ->
            if (FastClickGuard.isFastClick()) return@setOnItemClickListener
            // position indexes the adapter's current data, which setList and addData in the list
            // observer replace or extend.
            treasureRecordListAdapter?.data?.get(position)?.let {
                val treasureId = it.treasureId
                // accountSeatId serves as the order id both in the analytics map and in the
                // route's "id" extra.
                val orderId = it.accountSeatId
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(
                    JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf("click_element" to "夺宝列表", "orderId" to "$orderId")
                )
                // A null id or treasureId is sent as "0". Source 21 is the same value passed to
                // openOrderByDate below.
                RouterProvider.getInstance().build("/home/treasure_detail")
                    .withString("id", orderId ?: "0")
                    .withString("treasureId", treasureId ?: "0")
                    .withString("from_page", "0")
                    .withInt("orderSource", 21)
                    .navigation()
            }
        }
        // Stores the tapped record before any request, because its response comes back through an
        // observer that reads selectedOrder.
        treasureRecordListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val treasure = adapter.data[position] as TreasureOrderInfo
            selectedOrder = treasure

            when (view.id) {
                R.id.tv_lottery_code -> {
                    // The codes come back through userCodesData, whose observer opens the code
                    // dialog.
                    viewModel.getUserTreasureCodes(treasure.treasureOrderId!!)
                }
                R.id.tv_view_prizes -> {
                    // Prizes are requested only when the record has a treasureId; the result is
                    // delivered to prizesData.
                    treasure.treasureId?.let { viewModel.getTreasurePrizes(it) }
                }
            }
        }

        // First load of the list for this status, with isFirstPage set.
        viewModel.syncTreasureRecordList(mContext, orderStatus, true, true)
    }

    private fun initAdapter() {
        getBinding().treasureListRv.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The gap between neighbouring items is one item's half-size bottom plus the
                    // next item's half-size top. With 8dp this gives the first item an 8dp top,
                    // 8dp between items and a 4dp bottom after the last item. Each side gets 12dp.
                    val position = parent.getChildAdapterPosition(view)
                    outRect.top = if (position == 0) itemVerticalSpacing else itemVerticalSpacing / 2
                    outRect.left = itemHorizontalSpacing
                    outRect.right = itemHorizontalSpacing
                    outRect.bottom = itemVerticalSpacing / 2
                }
            })
            adapter = treasureRecordListAdapter
        }
    }

    override fun initEvent() {
        getBinding().pullRefreshLayout.setRefreshListener(object: QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // reset() is called before each first-page request in this class, so a refresh
                // starts the list again instead of continuing from the current page.
                viewModel.reset()
                viewModel.syncTreasureRecordList(
                    context = mContext, showLoading = false,
                    status = orderStatus, isFirstPage = true
                )
            }
        })
        // Load-more always asks for a non-first page, and the observer's else branch handles the
        // result.
        treasureRecordListAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.syncTreasureRecordList(context = mContext, showLoading = false,
                status = orderStatus, isFirstPage = false)
        }

        viewModel.recordListData.observe(this) { wrapper ->
            if (wrapper.isFirstPage) {
                // Any first-page result ends the pull-to-refresh spinner, whether it succeeds or
                // fails.
                getBinding().pullRefreshLayout.finishRefresh()
                if (wrapper.loadState == DataLoadState.NO_NETWORK) {
                    // Clearing the list first makes the adapter show the empty view set on the
                    // next line.
                    treasureRecordListAdapter.setList(null)
                    treasureRecordListAdapter.setEmptyView(createNetworkErrorWidget())

                    val message = getText(R.string.str_here_no_network_please_check).toString()
                    message.showNonEmptyToast()

                    // 首次失败时自动重试一次
                    if (retryCount == 0) {
                        // The counter is raised before the request is sent. If the retried load
                        // also fails, it finds retryCount at 1 and stops, so a failure cannot keep
                        // retrying.
                        retryCount++
                        viewModel.reset()
                        viewModel.syncTreasureRecordList(
                            context = mContext, showLoading = false,
                            status = orderStatus, isFirstPage = true
                        )
                    }
                } else {
                    val records = wrapper.data
                    if (!records.isNullOrEmpty()) {
                        // A non-empty page allows one automatic retry again for a later failure.
                        retryCount = 0
                        treasureRecordListAdapter.setList(records)
                        // Returns to the top, because the list was replaced rather than appended.
                        getBinding().treasureListRv.scrollToPosition(0)
                    } else {
                        treasureRecordListAdapter.setList(null)
                        treasureRecordListAdapter.setEmptyView(createNoDataWidget())

                        // 首次无数据时自动重试一次
                        if (retryCount == 0) {
                            // The no-network and empty branches share this counter. For example, a
                            // no-network page followed by an empty page gets only one retry in
                            // total.
                            retryCount++
                            viewModel.reset()
                            viewModel.syncTreasureRecordList(
                                context = mContext, showLoading = false,
                                status = orderStatus, isFirstPage = true
                            )
                        }
                    }
                }
            } else {
                // Later pages only move the load-more footer: complete, failed or ended. Any other
                // state leaves it unchanged.
                when (wrapper.loadState) {
                    DataLoadState.SUCCESS -> { treasureRecordListAdapter.loadMoreModule.loadMoreComplete() }
                    DataLoadState.FAIL, DataLoadState.NO_NETWORK -> { treasureRecordListAdapter.loadMoreModule.loadMoreFail() }
                    DataLoadState.NO_MORE -> {
                        treasureRecordListAdapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {}
                }
                val records = wrapper.data
                if (!records.isNullOrEmpty()) {
                    // Records are appended whatever the load state, so a NO_MORE page that still
                    // carries data is shown.
                    treasureRecordListAdapter.addData(records)
                }
            }
        }

        viewModel.prizesData.observe(this) {
            if (it != null) {
                // A missing account or password is shown as an empty string instead of skipping
                // the dialog.
                openPrizeAccountDialog(it.account ?: "", it.password ?: "")
            }
        }

        viewModel.userCodesData.observe(this) {
            if (it != null && selectedOrder != null) {
                // A null items list ends the observer. An empty list also opens nothing, because
                // of the check below.
                val codes = it.items ?: return@observe
                if (codes.isNotEmpty()) {
                    // Unsold count is total minus sold. For example, num 100 and saleNum 60 give
                    // 40, and a missing value counts as 0.
                    val remaining = (selectedOrder?.num ?: 0) - (selectedOrder?.saleNum ?: 0)
                    val historyLotteryNum = selectedOrder?.lotteryCode ?: ""
                    val treasureStatus = selectedOrder?.treasureStatus ?: 0
                    val userLotteryStatus = selectedOrder?.userLotteryStatus ?: 0
                    openCodes(remaining, historyLotteryNum, treasureStatus, userLotteryStatus, codes)
                }
            }
        }

        viewModel.virtualCodesData.observe(this) {
            if (it != null && selectedOrder != null) {
                // Like the codes observer, nothing opens without a tapped record or with no
                // virtual codes.
                val codes = it.virtualLotteryCodes ?: return@observe
                if (!codes.isEmpty()) {
                    val treasureStatus = selectedOrder?.treasureStatus ?: 0
                    val userLotteryStatus = selectedOrder?.userLotteryStatus ?: 0
                    val userLotteryCode = selectedOrder?.lotteryCode ?: ""
                    openLotteryReviewDialog(treasureStatus, userLotteryStatus, userLotteryCode, codes)
                }
            }
        }
    }

    private fun createNoDataWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
            // Shown only after a first page comes back with no records.
            setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_no_record_please))
        }
    }

    private fun createNetworkErrorWidget(): EmptyWidget {
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            // The button calls retry(), which does not touch retryCount, so the user can retry by
            // hand any number of times.
            setEmptyButton(getStringRes(mContext, R.string.str_refresh)) {
                retry()
            }
        }
    }

    private fun retry() {
        // Same first-page reload as pull-to-refresh, without the loading indicator.
        viewModel.reset()
        viewModel.syncTreasureRecordList(
            context = mContext, showLoading = false,
            status = orderStatus, isFirstPage = true
        )
    }

    private fun openCodes(
        remaining: Int, historyLotteryNum: String,
        treasureStatus: Int, userLotteryStatus: Int,
        codes: List<CodeItem>) {
        // The dialog takes the codes as plain strings, so the CodeItem list is converted first.
        val dialog = LotteryCodeDialog.newInstance(
            remaining, historyLotteryNum, treasureStatus,
            userLotteryStatus, toLotteryCodeList(codes)
        )
        // Virtual codes come back through virtualCodesData, whose observer opens the review
        // dialog.
        dialog.primaryAction = {
            viewModel.getTreasureVirtualCodes()
        }
        // Opens the order flow for the tapped record. A successful payment calls
        // orderRefreshSuccess, which reloads the list.
        dialog.secondaryAction = {
            if (selectedOrder != null) {
                OrderRouterLocator.getService()?.openOrderByDate(
                    childFragmentManager, selectedOrder?.accountSeatId ?: "", selectedOrder?.treasureId!!,
                    JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL.name, 21
                ) {
                    onPaySuccess = { orderRefreshSuccess(it) }
                }
            }
        }
        // The dialog is shown only while it is not already visible to the user.
        if (!dialog.isShowingToUser) {
            dialog.show(childFragmentManager)
        }
    }

    private fun openPrizeAccountDialog(account: String, password: String) {
        val dialog = PrizeAccountDialog.newInstance(account, password)
        if (!dialog.isShowingToUser) {
            dialog.show(childFragmentManager)
        }
    }

    private fun openLotteryReviewDialog(
        treasureStatus: Int, userLotteryStatus: Int,
        userLotteryCode: String, codes: List<String>
    ) {
        val dialog = LotteryReviewDialog.newInstance(
            treasureStatus, userLotteryStatus,
            userLotteryCode, codes.toStringArrayList()
        )
        if (!dialog.isShowingToUser) {
            dialog.show(childFragmentManager)
        }
    }

    /**
     * A CodeItem with a null lotteryCode becomes an empty string, so the output has exactly one
     * entry per input item.
     */
    fun toLotteryCodeList(codes: List<CodeItem>): ArrayList<String> {
        val list = ArrayList<String>()
        for (item in codes) {
            list.add(item.lotteryCode ?: "")
        }
        return list
    }

    /**
     * Copies the list element by element into the ArrayList type that the dialog factories take.
     */
    fun List<String>.toStringArrayList(): ArrayList<String> {
        val list = ArrayList<String>()
        for (code in this) {
            list.add(code)
        }
        return list
    }

    /**
     * Called after a successful payment to reload this status's list from a reset state.
     */
    fun orderRefreshSuccess(orderVO: TreasureOrderVO) {
        viewModel.reset()
        viewModel.syncTreasureRecordList(mContext, orderStatus, false, true)
        // When the payment returns lottery codes, a dialog shows them. Its callback opens the
        // order flow again for selectedOrder, and that flow's own success callback runs this
        // method again, so each further purchase refreshes the list too.
        orderVO.lotteryCodes?.let { codes ->
            HomeRouterFacade.getService()?.showHomeDialog(childFragmentManager, codes.toStringArrayList()) {
                if (selectedOrder != null) {
                    OrderRouterLocator.getService()?.openOrderByDate(
                        childFragmentManager, selectedOrder?.accountSeatId ?: "", selectedOrder?.treasureId!!,
                        JJEventAnalytics.EventCategory.EC_TREASURE_DETAIL.name, 21
                    ) {
                        onPaySuccess = { orderRefreshSuccess(it) }
                    }
                }
            }
        }
    }
}
