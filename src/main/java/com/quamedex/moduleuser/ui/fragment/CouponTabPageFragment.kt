/*
 * Shows one page-state's coupon list with pull-to-refresh, paged loading and a per-coupon "use"
 * action. The state integer comes from the "state" argument that newInstance writes, and every
 * loadCoupons call passes it to CouponPackageVM.getCouponList. Replies arrive through
 * couponListData, whose observer picks one of four outcomes: the network widget, the empty widget,
 * replacing the list with a first page, or appending a later page and updating the load-more
 * footer. Pull-to-refresh and the network widget's button reload with the same flags as the first
 * load, while load-more passes loadMore = true.
 */
package com.quamedex.moduleuser.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColor as getColorRes
import com.quamedex.libbase.extension.getString2
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.RVItemBrowseUtil
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentCouponTabPageBinding
import com.quamedex.moduleuser.ui.activity.CouponUseRelatedActivity
import com.quamedex.moduleuser.ui.adapter.CouponListAdapter
import com.quamedex.moduleuser.ui.vm.CouponPackageVM
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey

class CouponTabPageFragment : QuameDexAppFragment<CouponPackageVM, UserFragmentCouponTabPageBinding>() {
    private val binding: UserFragmentCouponTabPageBinding
        @JvmName("couponTabPageFragmentBinding") get() = getBinding()


    /**
     * Read from the "state" argument; newInstance is the shown way to set it.
     */
    private val pageState: Int by argInt("state")

    private val couponListAdapter by lazy { CouponListAdapter() }
    /**
     * Lazy because binding.couponListView exists only once the binding is created; start() is
     * called in onDataReady.
     */
    private val rvItemBrowseUtil by lazy {
        RVItemBrowseUtil(binding.couponListView)
    }

    override fun initEvent() {
        // Requests the first load with both flags false; the reply is handled by the observer
        // below.
        loadCoupons(false, false)
        viewModel.couponListData.observe(viewLifecycleOwner) {
            // Ends the pull-to-refresh animation on every emission, whichever branch follows.
            binding.refreshLayout.finishRefresh()
            // No network takes priority over paging: the list is cleared and the network widget,
            // whose button reloads, is shown in its place.
            if (it.loadState == DataLoadState.NO_NETWORK) {
                couponListAdapter.setList(null)
                couponListAdapter.setEmptyView(networkWidget)
                return@observe
            }
            // A first page replaces the whole list, e.g. after a refresh three old rows are
            // swapped for the new page and the view jumps back to row 0.
            if (it.isFirstPage) {
                if (it.data.isNullOrEmpty()) {
                    couponListAdapter.setList(null)
                    couponListAdapter.setEmptyView(emptyWidget)
                } else {
                    binding.couponListView.visibility = View.VISIBLE
                    couponListAdapter.setList(it.data)
                    binding.couponListView.scrollToPosition(0)
                }
                return@observe
            }

            // Later pages only set the load-more footer state here; rows are appended below
            // whenever data is non-empty, so a NO_MORE reply that carries rows still adds them.
            when (it.loadState) {
                DataLoadState.SUCCESS ->
                    couponListAdapter.loadMoreModule.loadMoreComplete()
                DataLoadState.NO_MORE ->
                    couponListAdapter.loadMoreModule.loadMoreEnd()
                DataLoadState.FAIL ->
                    couponListAdapter.loadMoreModule.loadMoreFail()
                else ->{}
            }
            val data = it.data
            if (!data.isNullOrEmpty()) {
                couponListAdapter.addData(data)
            }
        }
    }

    override fun onDataReady() {
        binding.couponListView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                object :
                    androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                    // Gives every row, including the first, a top gap of R.dimen.dp10 truncated to
                    // whole pixels.
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: androidx.recyclerview.widget.RecyclerView,
                        state: androidx.recyclerview.widget.RecyclerView.State
                    ) {
                        parent.getChildAdapterPosition(view)
                        outRect.top = requireContext().resources.getDimension(
                            R.dimen.dp10
                        ).toInt()
                    }
                }
            )
            adapter = couponListAdapter
        }
        rvItemBrowseUtil.start()
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.RefreshListener {
            override fun onRefresh() {
                loadCoupons(false, false)
            }

        })
        // Reaching the end of the list requests the next page with loadMore = true.
        couponListAdapter.loadMoreModule.setOnLoadMoreListener { loadCoupons(false, true) }
        couponListAdapter.setOnItemChildClickListener { adapter, view, position ->
            // Ignore rapid repeated clicks
            if (FastClickGuard.isFastClick()) return@setOnItemChildClickListener
            // Only clicks on the tv_use child act, and only for a non-null row.
            val data = couponListAdapter.data[position]
            if (view.id == R.id.tv_use && data != null) {
                // receivePosition 0, 1 or 3 branches on useScope, 2 opens the shop route, and any
                // other value does nothing.
                when (data.receivePosition) {
                    1, 3, 0 -> when (data.useScope) {
                        // useScope 0 switches the host to the home tab and closes the current
                        // activity; useScope 1 opens CouponUseRelatedActivity with the receive and
                        // coupon ids as strings; other useScope values are ignored.
                        0 -> {
                            HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
                            activity?.finish()
                        }

                        1 -> {
                            CouponUseRelatedActivity.open(
                                data.couponUserReceiveId.toString(),
                                data.couponId.toString()
                            )

                        }
                    }

                    2 -> {
                        // A null kolInfoId is sent as "0".
                        ARouter.getInstance().build("/user/mine_shop_game_path")
                            .withString("kolInfoId", (data.kolInfoId ?: 0L).toString())
                            .navigation()

                    }
                }
            }

        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): UserFragmentCouponTabPageBinding =
        UserFragmentCouponTabPageBinding.inflate(layoutInflater)

    fun loadCoupons(refresh: Boolean, loadMore: Boolean) {
        viewModel.getCouponList(mContext, pageState, refresh, loadMore)
    }

    /**
     * A getter, so each access builds a new EmptyWidget; its button switches to the home tab
     * without closing the activity.
     */
    private val emptyWidget: EmptyWidget
        get() = EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.str_data_null))
            setEmptyButton(
                mContext.getString2(R.string.str_empty_data_action_tips)
            ) {
                HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
            }
        }

    /**
     * Also rebuilt on each access; its button repeats the initial load.
     */
    private val networkWidget: EmptyWidget
        get() = EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(mContext.getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
            setEmptyButton(mContext.getString2(R.string.str_refresh)) {
                loadCoupons(false, false)
            }
        }

    companion object {
        /**
         * Stores state under the same "state" key that pageState reads.
         */
        fun newInstance(state: Int): CouponTabPageFragment {
            val fragment = CouponTabPageFragment()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

}
