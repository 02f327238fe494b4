/*
 * Shows a bottom-sheet coupon list in one of two modes chosen by the type argument: 0 lists
 * coupons the user can claim, and 1 lists coupons to pick for an order. createInstance packs the
 * arguments, and the argument delegates read them back. onCreate starts the load for the mode, and
 * initView wires the list and the CouponRelatedVM observers that fill CouponsAdapter. Claiming
 * calls the view model and reloads the claim list on success. Picking posts the chosen CouponBean
 * on the "select_coupon_info" event and closes the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.CouponBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argDouble
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogReceiveCouponBinding
import com.quamedex.moduleuser.ui.adapter.CouponsAdapter
import com.quamedex.moduleuser.ui.vm.CouponRelatedVM
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import loginservice.LoginServiceHolder

@Suppress("DEPRECATION")
class ReceiveCouponDialog : QuameDexAppDialogFragment<UserDialogReceiveCouponBinding>() {

    /**
     * Mode switch read by initView, loadCoupons and the item click handler; a value other than 0
     * or 1 sets no title and loads nothing.
     */
    private val type by argInt("type") // 0: 领券，1: 选券
    private val accountSeatId by argString("accountSeatId")
    private val kolInfoId by argString("kolInfoId")
    /**
     * Coupon to show as already selected when the dialog opens in mode 1.
     */
    private val couponId by argString("couponId")
    private val rentAmount by argDouble("rent_amount")

    /**
     * Built lazily with the mode, and first touched in initView.
     */
    private val couponListAdapter by lazy {
        CouponsAdapter(type)
    }

    /**
     * Scoped to this dialog's own ViewModelStore and added as a lifecycle observer on first
     * access, which happens in onCreate through loadCoupons.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[CouponRelatedVM::class.java].also {
            lifecycle.addObserver(it)
        }
    }

    companion object {
        /**
         * @param type 0: 领券，1: 选券
         */
        fun createInstance(
            type: Int,
            seatId: String,
            kolInfoId: String,
            couponId: String,
            rentAmount: Double,
            couponList: ArrayList<CouponBean>?
        ): ReceiveCouponDialog {
            // Each key put here must match the name its delegate reads, for example "rent_amount"
            // for rentAmount.
            val dialog = ReceiveCouponDialog()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("kolInfoId", kolInfoId)
            args.putString("accountSeatId", seatId)
            args.putString("couponId", couponId)
            args.putDouble("rent_amount", rentAmount)
            args.putParcelableArrayList("coupon_list", couponList)
            dialog.arguments = args
            return dialog
        }
    }

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogReceiveCouponBinding {
        return UserDialogReceiveCouponBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts here, before initView registers the observers that consume its
        // result.
        loadCoupons()
    }

    override fun initView() {
        // The spinner stays up until the first value from either observed stream hides it.
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.closeButton.clickWithTrigger {
            dismiss()
        }
        when (type) {
            0 -> {
                binding.titleText.text = requireContext().getStringRes(R.string.str_get_coupons)
            }

            1 -> {
                binding.titleText.text = requireContext().getStringRes(R.string.str_choose_coupon)
                // Marks the coupon passed in so the current choice shows as selected.
                couponListAdapter.setSelectedCouponId(couponId)
            }
        }
        binding.couponList.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // When a placeholder row is appended, it is the last row and gets the dp42
                    // gap: with 3 coupons plus the placeholder, size is 4, so position 3 gets dp42
                    // and positions 0 to 2 get dp10.
                    val position = parent.getChildAdapterPosition(view)
                    // 最后一项留出更大的底部空间
                    if (couponListAdapter.data.size - 1 == position) {
                        outRect.bottom = context.resources.getDimension(R.dimen.dp42).toInt()
                    } else {
                        outRect.bottom = context.resources.getDimension(R.dimen.dp10).toInt()
                    }
                }
            })

            adapter = couponListAdapter
        }
        // A null value only hides the spinner; a non-empty items list replaces the adapter data,
        // and an empty one clears it and shows the no-data widget.
        viewModel.positionData.observe(this) { couponList ->
            binding.loadingAnimation.visibility = View.GONE
            if (couponList == null) return@observe
            val data = couponList.items
            if (!data.isNullOrEmpty()) {
                couponListAdapter.setList(data)
            } else {
                couponListAdapter.setList(null)
                couponListAdapter.setEmptyView(createNoDataWidget())
            }
        }
        // Paged results: no network clears the list and offers a retry, a first page replaces the
        // whole list, and later pages report their load-more state before appending any rows.
        viewModel.couponListData.observe(this) { couponList ->
            binding.loadingAnimation.visibility = View.GONE
            when (couponList.loadState) {
                DataLoadState.NO_NETWORK -> {
                    couponListAdapter.setList(null)
                    couponListAdapter.setEmptyView(createNoNetworkWidget())
                }

                else -> {
                    if (couponList.isFirstPage) {
                        val data = couponList.data
                        if (!data.isNullOrEmpty()) {
                            binding.couponList.visibility = View.VISIBLE
                            // The list is changed in place so the blank row follows the last real
                            // coupon.
                            val mData = data as MutableList<CouponBean>
                            mData.add(CouponBean()) // 添加一个空数据用于占位
                            couponListAdapter.setList(mData)
                            // Jumps back to the top because a first page replaces everything
                            // shown.
                            binding.couponList.scrollToPosition(0)
                        } else {
                            couponListAdapter.setList(null)
                            couponListAdapter.setEmptyView(createNoDataWidget())
                        }
                    } else {
                        // Any other load state leaves the load-more footer as it is.
                        when (couponList.loadState) {
                            DataLoadState.SUCCESS -> {
                                couponListAdapter.loadMoreModule.loadMoreComplete()
                            }

                            DataLoadState.FAIL -> {
                                couponListAdapter.loadMoreModule.loadMoreFail()
                            }

                            DataLoadState.NO_MORE -> {
                                couponListAdapter.loadMoreModule.loadMoreEnd()
                            }

                            else -> {

                            }
                        }
                        val data = couponList.data
                        if (!data.isNullOrEmpty()) {
                            // Rows are appended after what is already shown; later pages get no
                            // placeholder row.
                            couponListAdapter.addData(data)
                        }
                    }
                }
            }
        }
        // Only a true result acts: a toast confirms the claim, and the claim list is fetched again
        // for the same seat.
        viewModel.receiveResult.observe(this) { success ->
            if (success) {
                showNonEmptyToast(
                    context?.getStringRes(R.string.str_get_coupon_success)
                )
                viewModel.couponPositionList(accountSeatId)
            }
        }
        couponListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (FastClickGuard.isFastClick()) return@setOnItemChildClickListener
            val couponBean = couponListAdapter.data[position]
            when (view.id) {
                R.id.tv_use -> {
                    // 判断是否已经登录
                    if (userCache.string("user_token").isEmpty()) {
                        // An empty stored user token counts as logged out, so the phone login
                        // screen opens with this source tag and the dialog closes instead of
                        // claiming.
                        LoginServiceHolder.getService()?.openPhoneLoginActivity(
                            JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                            "优惠券-领取列表"
                        )
                        dismiss()
                        return@setOnItemChildClickListener
                    } else {
                        // Sends the seat id and the coupon's couponId converted to a string.
                        viewModel.receiveCoupon(accountSeatId, couponBean.couponId.toString())
                    }
                }

                R.id.fl_coupon, R.id.bll_unSelected -> { // 选择优惠券并回传
                    // A row tap selects only in mode 1; in mode 0 these views do nothing here.
                    if (type == 1) {
                        // Selection is keyed by couponUserReceiveId, falling back to an empty
                        // string when it is null.
                        couponListAdapter.setSelectedCouponId(couponBean.couponUserReceiveId ?: "")
                        // Subscribers to this event receive the tapped CouponBean as the chosen
                        // coupon.
                        LiveEventBusHelper.postEvent("select_coupon_info", couponBean)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun loadCoupons() {
        // Mode 0 requests the claimable list by seat, mode 1 requests order coupons with the seat,
        // kolInfoId and rent amount, and any other type issues no request.
        when (type) {
            0 -> viewModel.couponPositionList(accountSeatId)
            1 -> viewModel.getOrderCouponList(
                requireContext(),
                accountSeatId,
                kolInfoId,
                rentAmount,
                true,
                false
            )
        }
    }

    /**
     * 没有任何优惠券的占位页
     */
    private fun createNoDataWidget(): EmptyWidget {
        // Shown for empty results; its button opens the home tab through the home router and does
        // nothing if no router service is available.
        return EmptyWidget(requireContext()).apply {
            setEmptyBackgroundColor(requireContext().getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_data_null,
                getString(R.string.str_data_null)
            )
            setEmptyButton(requireContext().getStringRes(R.string.str_empty_data_action_tips)) {
                // 返回首页，最终想要的效果是返回首页并且打开 主机列表
                HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
            }
        }
    }

    /**
     * 没有网络的提示页
     */
    private fun createNoNetworkWidget(): EmptyWidget {
        // Shown when the load reports no network; its button runs loadCoupons again for the
        // current mode.
        return EmptyWidget(requireContext()).apply {
            setEmptyBackgroundColor(requireContext().getColorRes(R.color.color_df_transparent))
            setEmptyImageAndText(
                R.drawable.img_network_null,
                getString(R.string.str_no_network)
            )
            setEmptyButton(requireContext().getStringRes(R.string.str_refresh)) {
                loadCoupons()
            }
        }
    }
}
