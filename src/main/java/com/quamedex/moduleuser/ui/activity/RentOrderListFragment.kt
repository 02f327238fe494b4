/*
 * Shows rent orders for one status and date, loaded page by page through UserShareVM into a
 * RecyclerView with pull-to-refresh, load-more and a back-to-top button. onDataReady builds the
 * list and subscribes to the view model, then initEvent wires refresh, paging, item clicks and two
 * bus events; initEvent reads the lateinit mAdapter, so it must run after onDataReady. Every
 * reload clears the local orders list, resets paging and requests the first page again. First-page
 * results replace the adapter contents and later pages append. Total counts are posted back on the
 * bus, tagged with this fragment's status.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libbase.extension.getColorRes
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColor
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentRentOrderListBinding
import com.quamedex.moduleuser.ui.adapter.RentOrderListAdapter
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AccountStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/user/rent_order_fragment_list")
class RentOrderListFragment : QuameDexAppFragment<UserShareVM, UserFragmentRentOrderListBinding>() {
    private val binding: UserFragmentRentOrderListBinding
        @JvmName("rentOrderListFragmentBinding") get() = getBinding()


    /**
     * Status code from the "status" argument; it picks the empty-view text and filters incoming
     * bus events.
     */
    private val statusArg: Int by argInt(key = "status")
    private val dateArg: String by argString(key = "date")
    private lateinit var mAdapter: RentOrderListAdapter
    /**
     * Local copy of the loaded orders; it is cleared before every reload and extended on each
     * non-empty page.
     */
    private val orders = mutableListOf<OrderListItem>()
    /**
     * Starts from the "date" argument, but the date-change event can replace it later.
     */
    private lateinit var mDate: String

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentRentOrderListBinding {
        val binding = UserFragmentRentOrderListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onDataReady() {
        mDate = readDateArgument()
        binding.accountList.layoutManager = LinearLayoutManager(mContext)
        binding.accountList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The first item gets no offset, so the 8dp gap appears only between items.
                if (parent.getChildAdapterPosition(view) == 0) return
                outRect.top = dpToPx(mContext, 8f)
            }
        })
        mAdapter = RentOrderListAdapter()
        binding.accountList.adapter = mAdapter
        observeLiveData()
        binding.toTopButton.setOnClickListener {
            // The button is hidden at once; onScrolled then sets it to GONE or VISIBLE as the list
            // moves.
            binding.toTopButton.visibility = View.INVISIBLE
            binding.accountList.scrollToPosition(0)
        }
        binding.accountList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offsetY = recyclerView.computeVerticalScrollOffset()
                Log.e("dev", "dx: $dx,  dy: $dy,  offsetY: $offsetY screenHeight:${CommonUtil.getScreenHeight(mContext)}")
                // Show the back-to-top button once the list has scrolled past roughly one screen
                if (offsetY + dpToPx(mContext, 70f) > CommonUtil.getScreenHeight(mContext)) {
                    // Example: with a 2000px screen and 70dp equal to 210px, the button shows once
                    // the scroll offset passes 1790px.
                    if (binding.toTopButton.visibility != View.VISIBLE)
                        binding.toTopButton.visibility = View.VISIBLE
                } else {
                    if (binding.toTopButton.visibility != View.GONE)
                        binding.toTopButton.visibility = View.GONE
                }
            }
        })
    }

    private fun createEmptyView(): View {
        // Status 99 has its own text, and 0, 1, 2 and 3 each map to one text.
        val emptyTips: String? = when (readStatus()) {
            99 -> resources.getString(R.string.no_rent_order_tips)
            0 -> resources.getString(R.string.no_processing_order)
            2 -> resources.getString(R.string.no_finished_order)
            1 -> resources.getString(R.string.no_complaining_order)
            3 -> resources.getString(R.string.no_cancel_order)
            else -> null
        }
        return EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorRes(mContext, R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, emptyTips!!)
        }
    }

    override fun initEvent() {
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh clears the local list and resets paging before asking for the
                // first page.
                orders.clear()
                viewModel.resetPaging()
                viewModel.loadAccountOwnerOrderList(true, readStatus(), true, mDate)
            }

        })
        // Each load-more request fetches the next page for the same status and date.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadAccountOwnerOrderList(false, readStatus(), false, mDate)
        }
        LiveEventBus.get("user_get_rent_order_list", AccountStatusBean::class.java).observe(this) {
            // This event is handled only by the fragment whose status matches its statusId. Other
            // status pages ignore it.
            if (it.statusId != readStatus()) return@observe
            orders.clear()
            viewModel.resetPaging()
            viewModel.loadAccountOwnerOrderList(true, readStatus(), true, mDate)
        }
        // Event payload: [status, date]
        LiveEventBus.get("user_refresh_when_date_change", List::class.java).observe(this) {
            // The date is saved before the status check. Fragments for other statuses still use
            // the new date on their next load, but they do not reload now.
            mDate = it[1] as String
            if (it[0] != readStatus()) return@observe
            orders.clear()
            viewModel.resetPaging()
            viewModel.loadAccountOwnerOrderList(true, readStatus(), true, mDate)
        }
        // The order id and seat id come from the adapter's item at the clicked position.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/user/rent_order_detail")
                    .withString("id", mAdapter.data[position].orderId)
                    .withString("goodsId", mAdapter.data[position].accountSeatId).navigation()
        }
    }

    private fun readDateArgument(): String = dateArg

    private fun readStatus(): Int = statusArg

    private fun observeLiveData() {
        viewModel.totalLive.observe(this) {
            // Event payload: [status, total count]
            LiveEventBus.get<Any>("user_refresh_rent_order_indicator").post(mutableListOf(readStatus(), it.toInt()))
        }
        viewModel.pageResultLive.observe(viewLifecycleOwner) {
            // On the first page, the refresh spinner stops. A null or empty result shows the empty
            // view over the just-cleared list.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                if (it.data == null) {
                    mAdapter.setList(orders)
                    mAdapter.setEmptyView(createEmptyView())
                    return@observe
                }
                if (!it.data.isNullOrEmpty()) {
                    // The same items go into orders and into the adapter, so both start from this
                    // page.
                    orders.addAll(it.data!!)
                    mAdapter.setList(it.data!!)
                } else {
                    mAdapter.setList(orders)
                    mAdapter.setEmptyView(createEmptyView())
                }
                return@observe
            }
            // Later pages only update the load-more footer from the load state and then append any
            // non-empty data.
            when (it.loadState) {
                DataLoadState.SUCCESS -> mAdapter.loadMoreModule.loadMoreComplete()
                DataLoadState.NO_MORE -> mAdapter.loadMoreModule.loadMoreEnd()
                DataLoadState.FAIL -> mAdapter.loadMoreModule.loadMoreFail()
                else -> {
                }
            }
            // Non-empty pages are appended to both orders and the adapter, which keeps the two in
            // step. Empty pages change nothing.
            it.data?.let { orderList ->
                if (orderList.isEmpty()) return@let
                orders.addAll(orderList)
                mAdapter.addData(orderList)
            }
        }
    }
}
