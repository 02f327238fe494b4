/*
 * Shows the detail page of an order for a sold account and lets the user book a binding time, file
 * a complaint, copy credentials or open the goods page. The first requestSaleOrderDetail sends the
 * "id" argument to OrderDetailVM. The saleOrderDetail observer then stores the bean and re-renders
 * status labels, account data, order data, the complaint section and the bottom buttons, all keyed
 * on orderSaleStatus compared as the strings "0" to "3". Binding, complaint and booking results
 * come back through LiveData observers or LiveEventBus events that call requestSaleOrderDetail
 * again, so every change re-renders the whole page. Booking state passes from BindTimeDialog to
 * BookBindDialog through the bindTime and appointmentDate fields and the appCache "time" entry,
 * which is cleared on back press.
 */
package com.quamedex.moduleorder.ui.detail

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.ComplaintReason
import com.quamedex.entity.SaleOrderDetailBean
import com.quamedex.libbase.base.bindOwner
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.reverseDate
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivitySaleOrderDetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.OrderSuccessVM
import com.quamedex.moduleorder.ui.dialog.ChooseComplaintMethodDialog
import com.quamedex.moduleorder.ui.dialog.ContactInformationDialog
import com.quamedex.moduleorder.ui.dialog.sale.BindTimeDialog
import com.quamedex.moduleorder.ui.dialog.sale.BindingSucceedDialog
import com.quamedex.moduleorder.ui.dialog.sale.BookBindDialog
import com.quamedex.moduleorder.util.KMoneyTagHandler
import com.quamedex.moduleorder.vo.ComplantListVO
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Timer
import orderrouter.OrderRouterLocator
import router.RouterProvider
import gamezone.GameZoneIconMap
import router.UserRouterFacade

/**
 * 卖号订单详情页面
 */
@Route(path = "/order/sale_detail", extras = 2)
class SaleOrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivitySaleOrderDetailBinding>() {

    // 定时任务
    private var timer: Timer? = null

    // 投诉原因
    private val complaintReasons: ArrayList<ComplaintReason> = ArrayList<ComplaintReason>()
    /**
     * Each complaint picture gets this offset on both its left and its right, so two adjacent
     * pictures end up twice this far apart. It is lazy so the dimension is read only once the
     * activity has its resources.
     */
    private val itemSpacing by lazy { this.getDimenPixelOffset(R.dimen.dp4) }

    /**
     * The order id from the launch argument "id". It is sent with each detail request, passed to
     * the complaint dialog and copied by the order-number row.
     */
    private val orderId by argString("id")

    // 订单详情数据
    private var orderDetail: SaleOrderDetailBean? = null

    // 预约绑定时间
    private var bindTime = ""

    // 预约绑定日期
    private var appointmentDate = ""

    // 恢复页面时是否刷新
    private var needsRefresh = false

    // 标题栏背景切换的滚动阈值
    private val offsetDiffY by lazy { this.getDimension(R.dimen.dp50) }
    /**
     * 0 until the first scroll event, 1 while the white title background is shown, 2 while the
     * gray one is shown. Starting at 0 means the first call always applies a color.
     */
    private var headerMode = 0

    // 是否折叠详情
    private var collapsed = true

    /**
     * The latest value emitted by orderSuccessVM.complaintList, assigned in initEvent.
     */
    private var complaintList: ComplantListVO? = null

    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance is returned on
     * every access after creation. It is lazy so it is built only when initEvent first uses it.
     */
    private val orderSuccessVM by lazy {
        ViewModelProvider(this).get(OrderSuccessVM::class.java).also { it.bindOwner(this) }
    }

    /**
     * The background color is set only when scrollY crosses offsetDiffY, not on every scroll
     * event. For example, scrolling down past the threshold switches headerMode from 2 to 1 and
     * paints white once. Further scrolling below the threshold keeps mode 1 and does nothing until
     * scrollY falls back to the threshold or less.
     */
    private fun updateTitleBackground(scrollY: Int) {
        if (scrollY > offsetDiffY) {
            if (headerMode != 1) {
                headerMode = 1
                binding.layoutTitle.setBackgroundColor(getColorRes(this@SaleOrderDetailActivity, R.color.color_df_white))
            }
        } else {
            if (headerMode != 2) {
                headerMode = 2
                binding.layoutTitle.setBackgroundColor(getColorRes(this@SaleOrderDetailActivity, R.color.color_df_gray_level5))
            }
        }
    }

    /**
     * showBindTimeDialog writes "time" and showBookBindDialog reads it when bindTime is empty.
     * Blanking these keys when leaving means a later visit cannot pick up a time chosen for this
     * order.
     */
    private fun clearCachedBindInfo() {
        appCache.put("time", "")
        appCache.put("phone", "")
        appCache.put("zalo", "")
    }

    /**
     * 折叠详情
     */
    private fun collapseDetails() {
        binding.tvDealContentLabel.setVisibility(View.GONE)
        binding.tvDealContent.setVisibility(View.GONE)
        binding.tvDealMemoLabel.setVisibility(View.GONE)
        binding.tvDealMemo.setVisibility(View.GONE)
        orderDetail?.let {
            // The process lines and status icon are hidden only once the complaint has a result.
            // While complainStatus is 0 they stay visible, so the "running" icon set by
            // bindComplaintInfo remains on screen even when collapsed.
            if (it.complainStatus != 0) {
                binding.viewProcessLineTop.setVisibility(View.GONE)
                binding.viewProcessLineBottom.setVisibility(View.GONE)
                binding.ivProcessStatus.setVisibility(View.GONE)
            }
        }

        binding.tvComplainTimeLabel.setVisibility(View.GONE)
        binding.tvComplainTime.setVisibility(View.GONE)
        binding.layoutComplainContent.setVisibility(View.GONE)
        binding.layoutComplainImages.setVisibility(View.GONE)
        // The toggle row is shown here because collapsing is the final step of every complaint
        // render, so the row appears whenever complaint data is bound.
        binding.rlShowMore.setVisibility(View.VISIBLE)
        val upDrawable = ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_down, null)
        binding.tvShowMore.setCompoundDrawablesRelativeWithIntrinsicBounds(upDrawable, null, null, null)
        binding.tvShowMore.text = getStringRes(this@SaleOrderDetailActivity, R.string.str_more_offers)
        // The rlShowMore click handler reads this flag to choose between expandDetails and
        // collapseDetails.
        collapsed = true
    }

    /**
     * 复制文本
     */
    private fun copyText(text: String?, msgCopySuccess: String) {
        // ClipboardHelper.copyText reports whether the copy succeeded, and the toast is shown only
        // when it returns true.
        if (ClipboardHelper.copyText(this@SaleOrderDetailActivity, text)) {
            showNonEmptyToast(msgCopySuccess)
        }
    }

    /**
     * 展开详情
     */
    private fun expandDetails() {
        binding.tvDealContentLabel.setVisibility(View.VISIBLE)
        binding.tvDealContent.setVisibility(View.VISIBLE)
        binding.tvDealMemoLabel.setVisibility(View.VISIBLE)
        binding.tvDealMemo.setVisibility(View.VISIBLE)
        // Unlike collapseDetails, expanding shows the process lines and icon whatever the
        // complainStatus is.
        binding.viewProcessLineTop.setVisibility(View.VISIBLE)
        binding.viewProcessLineBottom.setVisibility(View.VISIBLE)
        binding.tvComplainTimeLabel.setVisibility(View.VISIBLE)
        binding.tvComplainTime.setVisibility(View.VISIBLE)
        binding.layoutComplainContent.setVisibility(View.VISIBLE)
        binding.ivProcessStatus.setVisibility(View.VISIBLE)
        binding.layoutComplainImages.setVisibility(View.VISIBLE)
        val upDrawable = ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_up, null)
        binding.tvShowMore.setCompoundDrawablesRelativeWithIntrinsicBounds(upDrawable, null, null, null)
        binding.tvShowMore.text = getStringRes(this@SaleOrderDetailActivity, R.string.collapse)
        collapsed = false
    }

    /**
     * 获取账号文本
     */
    private fun getAccountText(saleOrderDetailBean: SaleOrderDetailBean): String {
        // The stored account is decrypted with a fixed key string. orDefault is applied both
        // before and after, so a null account or a null decryption result still yields a non-null
        // String for display and copying.
        val account = CipherUtils.decrypt(saleOrderDetailBean.account.orDefault(), "CIPHER_KEY_PLACEHOLDER")
        return account.orDefault()
    }

    /**
     * 获取密码文本
     */
    private fun getPasswordText(saleOrderDetailBean: SaleOrderDetailBean): String {
        // The password is decoded the same way as the account, with the same key and the same null
        // handling.
        val password = CipherUtils.decrypt(saleOrderDetailBean.password.orDefault(), "CIPHER_KEY_PLACEHOLDER")
        return password.orDefault()
    }

    private fun initEventBus() {
        // Any sender of the "popBindTimeDialog" event opens the time picker here, whatever the
        // Boolean payload is.
        LiveEventBus.get("popBindTimeDialog", Boolean::class.java).observe(this) {
            showBindTimeDialog()
        }

        // After a recharge succeeds, the order flow is reopened for the same account seat. An
        // empty id is sent when no detail has loaded yet. Hours and price status come from the
        // event bundle, and 7 is the same order-source value used when opening the goods page.
        LiveEventBusHelper.observeEvent("pay_recharge_success_and_order_automatically", Bundle::class.java, this) {
            OrderRouterLocator.getService()?.openOrderByGoods(supportFragmentManager,
                orderDetail?.accountSeatId ?: "",
                null,
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                it.getString("reservation_hours"),
                it.getInt("portfolioPriceStatus"),
                true,
                7,
                "")
        }

        // This is the answer to getUserContactInfo, which the complaint button triggers. When the
        // answer is true, the contact dialog comes first and its callback opens the complaint
        // method dialog. Otherwise the method dialog opens directly.
        viewModel.userContactValid.observe(this){
            if (it) {
                val dialog = ContactInformationDialog.newInstance().apply {
                    setCallback {
                        this@SaleOrderDetailActivity.showComplaintMethodDialog()
                    }
                }
                dialog.show(supportFragmentManager, "order_contact")
            } else {
                showComplaintMethodDialog()
            }
        }
    }

    private fun initObservers() {
        // 监听预约绑定成功
        viewModel.bindSuccessData.observe(this) {
            // A confirmed binding changes the order state, so the whole detail is fetched and
            // rendered again.
            requestSaleOrderDetail()
        }

        // 监听卖号订单数据
        viewModel.saleOrderDetail.observe(this) {
            // 显示加载成功视图
            binding.layoutContent.setVisibility(View.VISIBLE)
            // Showing the content and hiding the empty widget here undoes any error view left by
            // an earlier failed request.
            binding.emptyWidget.setVisibility(View.GONE)

            // The bean is stored before rendering because the copy, bind, complaint and recharge
            // handlers all read orderDetail rather than the LiveData.
            orderDetail = it
            bindOrderDetail(it)
            updateActionButtons(it)
        }

        // 监听错误码
        viewModel.errorCode.observe(this) {
            // Only three codes change the page. 1000 shows the no-network view and -1001 the
            // server-error view, both with a refresh button that requests again. -1000 shows "not
            // found" with no button. Any other code leaves the current view as it is.
            when (it) {
                1000 -> {
                    binding.emptyWidget.run {
                        setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
                        setEmptyImageAndText(R.drawable.img_network_null, getString(R.string.str_no_network))
                        setEmptyButton(getStringRes(context, R.string.str_refresh)) {
                            requestSaleOrderDetail()
                        }
                    }
                    // 显示加载失败视图
                    binding.layoutContent.setVisibility(View.GONE)
                    binding.emptyWidget.setVisibility(View.VISIBLE)
                }

                -1000 -> {
                    binding.emptyWidget.run {
                        setEmptyImageAndText(R.drawable.img_data_null, getString(R.string.sorry_not_to_find))
                        setEmptyBackgroundColor(getColorRes(this@SaleOrderDetailActivity, R.color.color_df_gray_level5))
                    }

                    // 显示加载失败视图
                    binding.layoutContent.setVisibility(View.GONE)
                    binding.emptyWidget.setVisibility(View.VISIBLE)
                }

                -1001 -> {
                    binding.emptyWidget.run {
                        setEmptyImageAndText(R.drawable.img_server_error, getString(R.string.str_server_error))
                        setEmptyBackgroundColor(getColorRes(this@SaleOrderDetailActivity, R.color.color_df_transparent))
                        setEmptyButton(getStringRes(context, R.string.str_refresh)) {
                            requestSaleOrderDetail()
                        }
                    }
                    // 显示加载失败视图
                    binding.layoutContent.setVisibility(View.GONE)
                    binding.emptyWidget.setVisibility(View.VISIBLE)
                }

                else -> {
                }
            }
        }

        // 监听投诉原因数据
        viewModel.complaintReasons.observe(this) {
            // Clearing first makes each emission replace the list instead of appending to it.
            complaintReasons.clear()
            complaintReasons.addAll(it)
        }

        // 监听投诉成功
        viewModel.complaintSuccess.observe(this) {
            // 重新加载订单详情
            requestSaleOrderDetail()
        }
    }

    private fun updateActionButtons(bean: SaleOrderDetailBean) {
        binding.llBottomActions.setVisibility(View.VISIBLE)

        // orderSaleStatus is turned into a string and matched as "0" paid, "2" completed or
        // "1"/"3". Any other value hides the whole action bar.
        when (bean.orderSaleStatus.toString()) {
            "0" -> {
                // 已支付
                binding.titleBar.rightView?.setVisibility(View.VISIBLE)
                // Complaint reasons are fetched only for paid orders, the one state that offers
                // the complaint button.
                viewModel.getSaleComplaintReasons(orderId)

                // The label also serves as state: the tvContactSeller click handler dispatches on
                // this exact text. With an appointment already set it leads to the
                // binding-succeeded dialog, and without one it leads to booking.
                if (bean.appointmentTime > 0) {
                    binding.tvContactSeller.setText(resources.getString(R.string.str_change_success))
                } else {
                    binding.tvContactSeller.setText(resources.getString(R.string.str_booking_change))
                }
                // 设置按钮的权重
                binding.tvContactSeller.run {
                    val paramsContactSeller = layoutParams as LinearLayout.LayoutParams
                    // Weights 5 and 2 split the bar between the two buttons, giving the contact
                    // button five sevenths of the spare width.
                    paramsContactSeller.weight = 5f
                    paramsContactSeller.leftMargin = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp8)
                    paramsContactSeller.rightMargin = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp12)
                    layoutParams = paramsContactSeller

                    setVisibility(View.VISIBLE)
                }
                binding.tvComplaint.run {
                    val paramsComplaint = layoutParams as LinearLayout.LayoutParams
                    paramsComplaint.weight = 2f
                    paramsComplaint.leftMargin = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp8)
                    layoutParams = paramsComplaint

                    setVisibility(View.VISIBLE)
                }
            }

            "2" -> {
                // 已完成
                binding.titleBar.rightView?.setVisibility(View.VISIBLE)
                // Completed orders offer no bottom action, only the title-bar service entry.
                binding.llBottomActions.setVisibility(View.GONE)
            }

            "1", "3" -> {
                // These states show one centered customer-service button. Weight 1 with dp45
                // margins on both sides makes it fill the bar minus those margins, because the
                // complaint button is GONE.
                binding.titleBar.rightView?.setVisibility(View.GONE)
                binding.tvContactSeller.setText(resources.getString(R.string.str_contace_customer_service))
                binding.tvContactSeller.setVisibility(View.VISIBLE)
                binding.tvComplaint.setVisibility(View.GONE)
                // 设置按钮的权重
                binding.tvContactSeller.run {
                    val paramsContactSeller = layoutParams as LinearLayout.LayoutParams
                    paramsContactSeller.weight = 1f
                    paramsContactSeller.leftMargin = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp45)
                    paramsContactSeller.rightMargin = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp45)
                    layoutParams = paramsContactSeller

                    setVisibility(View.VISIBLE)
                }
            }

            else -> {
                // The title-bar entry is also hidden, so unknown states offer no service action.
                binding.llBottomActions.setVisibility(View.GONE)
                binding.titleBar.rightView?.setVisibility(View.GONE)
            }
        }
    }

    private fun updateComplaintSection(bean: SaleOrderDetailBean) {
        // For "1" and "3" the complaint block is always bound. For "0" and "2" it is bound only
        // when complainContent is non-empty, and otherwise its title and body are hidden.
        when (bean.orderSaleStatus.toString()) {
            "0" -> {
                // 已支付，有投诉内容时显示投诉信息
                if (!TextUtils.isEmpty(bean.complainContent)) {
                    bindComplaintInfo(bean)
                } else {
                    binding.layoutComplaintInfo.setVisibility(View.GONE)
                    binding.tvComplaintInfoTitle.setVisibility(View.GONE)
                }
            }

            "1" -> {
                binding.layoutStatusTip.setVisibility(View.GONE)
                bindComplaintInfo(bean)
            }

            "2" -> {
                if (!TextUtils.isEmpty(bean.complainContent)) {
                    // Hiding the status tip here overrides the VISIBLE that updateStatusLabels set
                    // for "2", so a completed order that has a complaint shows the complaint
                    // instead of the tip.
                    binding.layoutStatusTip.setVisibility(View.GONE)
                    bindComplaintInfo(bean)
                } else {
                    binding.layoutComplaintInfo.setVisibility(View.GONE)
                    binding.tvComplaintInfoTitle.setVisibility(View.GONE)
                }
            }

            "3" -> {
                binding.layoutStatusTip.setVisibility(View.GONE)
                bindComplaintInfo(bean)
            }

            else -> {
                binding.layoutComplaintInfo.setVisibility(View.GONE)
                binding.tvComplaintInfoTitle.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Order matters: updateComplaintSection runs after updateStatusLabels so it can hide
     * layoutStatusTip after that method has shown it.
     */
    private fun bindOrderDetail(bean: SaleOrderDetailBean) {
        updateStatusLabels(bean)
        bindAccountInfo(bean)
        bindOrderInfo(bean)
        updateComplaintSection(bean)
    }

    private fun updateStatusLabels(bean: SaleOrderDetailBean) {
        // Status "3" falls into the else branch, which hides the tip and the completion info but
        // leaves tvOrderStatus with whatever text it had before.
        when (bean.orderSaleStatus.toString()) {
            "0" -> {
                binding.layoutStatusTip.setVisibility(View.VISIBLE)
                binding.tvOrderStatus.setText(R.string.str_order_paid)
                binding.layoutCompleteInfo.setVisibility(View.GONE)
            }

            "1" -> {
                binding.layoutStatusTip.setVisibility(View.GONE)
                binding.layoutCompleteInfo.setVisibility(View.GONE)
                binding.tvOrderStatus.setText(R.string.str_cancel_order_complaint)
                binding.tvStatusDesc.setVisibility(View.GONE)
            }

            "2" -> {
                binding.layoutStatusTip.setVisibility(View.VISIBLE)
                binding.tvOrderStatus.setText(R.string.str_order_complete)
                binding.layoutCompleteInfo.setVisibility(View.VISIBLE)
                binding.tvStatusDesc.setVisibility(View.VISIBLE)
                binding.tvStatusDesc.setText(resources.getString(R.string.str_trader_finished))
            }

            else -> {
                binding.layoutStatusTip.setVisibility(View.GONE)
                binding.layoutCompleteInfo.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 请求卖号订单明细
     */
    private fun requestSaleOrderDetail() {
        // The result arrives asynchronously on saleOrderDetail, or on errorCode on failure, and
        // both are handled in initObservers.
        val id = orderId
        viewModel.loadSaleOrderDetailData(this@SaleOrderDetailActivity, id)
    }

    /**
     * 绑定订单信息
     */
    private fun bindOrderInfo(info: SaleOrderDetailBean) {
        // 游戏Icon
        binding.ivHomeList.loadImage(this@SaleOrderDetailActivity, info.logoUrl.ensureHttps(), 0)

        // 游戏标题
        binding.tvAccountTitle.text = SpannableString(Html.fromHtml(info.accountTitle.orDefault()))

        // 游戏分区
        binding.tvRentWay.setCompoundDrawableSized(
            GameZoneIconMap.getIconRes(info.firstGameZoneName),
            16f,
            16f
        )
        // When displayNameOf returns null, tvRentWay keeps its previous text and only the zone
        // icon is updated.
        GameZoneIconMap.displayNameOf(info.firstGameZoneName)?.let {
            binding.tvRentWay.text = it
        }

        // 创建订单信息：订单编号、下单时间、实付金额、完成时间
        binding.tvOrderNumber.text = SpanUtils().append(getStringRes(this@SaleOrderDetailActivity, R.string.str_order_number) + ": ").append(orderId).create()

        // 下单时间
        binding.tvCreateTime.text = DateTimeUtils.formatDateTime(info.createTime, this@SaleOrderDetailActivity)

        // 实付金额
        binding.tvPaidMoney.text = SpanFactory.createSpan(info.paidMoney).create()

        // A finishTime of 0 or less means the order has no completion time, so the row is hidden.
        if (info.finishTime > 0) {
            binding.tvFinishTime.setVisibility(View.VISIBLE)
            // 完成时间
            binding.tvFinishTime.text = DateTimeUtils.formatDateTime(info.finishTime, this@SaleOrderDetailActivity)
        } else {
            binding.tvFinishTime.setVisibility(View.GONE)
        }
    }

    /**
     * 绑定账号信息
     */
    private fun bindAccountInfo(info: SaleOrderDetailBean) {
        // The block is hidden for statuses "1" and "3", and also when account, password and
        // contact are all empty. The three text fields are filled in every case, visible or not.
        val status = info.orderSaleStatus.toString()
        if (status == "1" || status == "3") {
            binding.layoutAccountInfo.setVisibility(View.GONE)
        } else if (info.password.isNullOrEmpty() && info.account.isNullOrEmpty() && info.officialCustomerService.isNullOrEmpty()) {
            binding.layoutAccountInfo.setVisibility(View.GONE)
        } else {
            binding.layoutAccountInfo.setVisibility(View.VISIBLE)
        }

        // 账号
        binding.tvAccount.text = getAccountText(info)

        // 密码
        binding.tvPassword.text = getPasswordText(info)

        // 联系人
        binding.tvCustomerService.text = info.officialCustomerService

        // The booked time is shown only when one exists and the order is paid ("0") or completed
        // ("2").
        if (info.appointmentTime > 0 && (status == "0" || status == "2")) {
            binding.layoutAppointmentTime.setVisibility(View.VISIBLE)
            binding.tvAppointmentTime.text = DateTimeUtils.formatDateTime(info.appointmentTime, this@SaleOrderDetailActivity)
        } else {
            binding.layoutAppointmentTime.setVisibility(View.GONE)
        }
    }

    /**
     * 显示绑定时间弹窗
     */
    private fun showBindTimeDialog() {
        val dtu = DateTimeUtils
        val createTime = dtu.normalizeDate(orderDetail?.createTime ?: 0L, "yyyy-MM-dd HH:mm:ss")
        val currentTime = dtu.normalizeDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        // The picker is given the days left in an 8-day window counted from order creation. For
        // example, an order created 3 days ago gives 8 - 3 = 5. Both times are first normalized
        // with the same pattern so daysBetween compares like with like.
        val day = 8 - dtu.daysBetween(createTime, currentTime)
        val dialog = BindTimeDialog.newInstance(day, orderDetail?.createTime ?: 0L)
        dialog.setConfirmCallback { (date, hour, minute), selectedDate ->
            appointmentDate = selectedDate
            // bindTime is stored in "yyyy-MM-dd HH:mm:ss" form so showBookBindDialog can parse it.
            // appointmentDate keeps the raw date from the picker and is what doSaleBind sends.
            bindTime = "${date.reverseDate()} $hour:$minute:00"
            // The display text puts the time first in the Vietnam region and the date first
            // elsewhere. The same text is cached as "time" so it can be parsed back when no
            // bindTime exists.
            val timeText = if (RegionInputValidator.isVietnam(dialog.requireContext())) {
                "$hour:$minute $date" // Vietnam format
            } else {
                "$date $hour:$minute" // Default format
            }
            appCache.put("time", timeText)

            showBookBindDialog(timeText)
        }

        dialog.setCloseCallback {
            // Closing the picker still opens the booking dialog, with an empty time text.
            showBookBindDialog("")
        }

        dialog.show(supportFragmentManager)
    }

    /**
     * 显示绑定弹窗
     */
    private fun showBookBindDialog(timeText: String) {
        val dialog = BookBindDialog.newInstance(timeText)
        // When the time picker was skipped (the button path passes ""), bindTime is rebuilt from
        // the cached "time", undoing the locale order. For example, "09:30 D" in Vietnam becomes
        // "yyyy-MM-dd 09:30:00" of the date D. The same text elsewhere, "D 09:30", gives the same result.
        dialog.setCallback { phone, zalo ->
            val time = appCache.string("time", "")
            if (TextUtils.isEmpty(bindTime) && !TextUtils.isEmpty(time)) {
                val split = time.split(" ")
                if (split.isNotEmpty()) {
                    if (RegionInputValidator.isVietnam(dialog.requireContext())) {
                        bindTime = "${split[1].reverseDate()} ${split[0]}:00" // Vietnam format
                    } else {
                        bindTime = "${split[0].reverseDate()} ${split[1]}:00" // Default format
                    }
                }
            }

            // The chosen time is parsed back to millis. Only a time at or after now is submitted.
            // For example, a bindTime one minute in the past shows the "choose again" toast and
            // keeps the dialog open.
            val inputSelectTime = DateTimeUtils.parseDateToMillis(bindTime, "yyyy-MM-dd HH:mm:ss")
            val currentTime = System.currentTimeMillis()

            if (inputSelectTime >= currentTime) {
                // The bind request is sent before the dialog is dismissed, and its result reaches
                // the saleOrderBindData observer in initEvent.
                doSaleBind(phone, zalo)
                dialog.dismiss()
            } else {
                showToast(R.string.str_please_choose_again)
            }
        }
        dialog.show(supportFragmentManager)
    }

    internal fun showComplaintMethodDialog() {
        // The dialog gets the order id, the game id (null when no detail has loaded) and the
        // source tag "sale_detail" through its arguments bundle.
        val dialog = ChooseComplaintMethodDialog()
        dialog.arguments = Bundle().apply {
            putString("orderId", orderId)
            putString("gameId", orderDetail?.gameId)
            putString("fromPage", "sale_detail")
        }
        dialog.show(supportFragmentManager, "complaint_method")
    }

    /**
     * 绑定投诉信息
     */
    private fun bindComplaintInfo(info: SaleOrderDetailBean) {
        binding.layoutComplaintInfo.setVisibility(View.VISIBLE)
        binding.tvComplaintInfoTitle.setVisibility(View.VISIBLE)

        // Shows the complaint code after the localized label and ": ".
        binding.tvComplaintId.text = SpanUtils().append(getStringRes(this@SaleOrderDetailActivity, R.string.str_complaint_id_number) + ": " + info.complainCode).create()

        // A non-zero complainStatus means the complaint has a result. That case fills the result
        // block, renders the refund memo with money tags colored by KMoneyTagHandler, and uses the
        // 16dp "finished" icon. A zero status hides the result and shows the 20dp "running" icon.
        if (info.complainStatus != 0) {
            // 显示出来投诉结果
            binding.layoutComplaintResult.setVisibility(View.VISIBLE)
            binding.tvDealTime.text = DateTimeUtils.formatDateTime(info.dealTime, this@SaleOrderDetailActivity)
            binding.tvComplainResult.text = info.complainResultMemo
            binding.tvRefundMemo.text = Html.fromHtml(
                KMoneyTagHandler.wrapMoneyTags(info.complainRefundMemo),
                null,
                KMoneyTagHandler(getColorRes(this@SaleOrderDetailActivity, R.color.color_df_text))
            )
            binding.tvDealContent.text = info.dealContent
            binding.tvDealMemo.text = info.dealMemo

            val params = binding.ivProcessStatus.layoutParams as ConstraintLayout.LayoutParams
            params.width = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp16)
            params.height = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp16)
            binding.ivProcessStatus.layoutParams = params
            binding.ivProcessStatus.setImageResource(R.drawable.ic_order_complaint_cskh_process_finish_icon)
        } else {
            // 投诉处理中
            binding.layoutComplaintResult.setVisibility(View.GONE)
            val params = binding.ivProcessStatus.layoutParams as ConstraintLayout.LayoutParams
            params.width = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp20)
            params.height = this@SaleOrderDetailActivity.getDimenPixelOffset(R.dimen.dp20)
            binding.ivProcessStatus.layoutParams = params
            binding.ivProcessStatus.setImageResource(R.drawable.ic_order_complaint_cskh_process_running_icon)
        }

        // The localized rule text is split on the "$_$" marker. Piece 0 goes before the clickable
        // rules link and piece 1 after it.
        val dealTimerMsg = getStringRes(this@SaleOrderDetailActivity, R.string.handle_complaint_in_a_day).split("\$_\$")
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan below.
        binding.tvComplaintRules.movementMethod = LinkMovementMethod.getInstance()
        if (dealTimerMsg.isNotEmpty()) {
            binding.tvComplaintRules.text = SpanUtils()
                .append(dealTimerMsg[0])
                .append(getStringRes(this@SaleOrderDetailActivity, R.string.str_complaint_cskh_dealing_rules))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The link opens client service at the URL from Api, whereas the other
                        // service entries call toClientService with no URL.
                        UserRouterFacade.getService()?.toClientService(Api.clientServiceUrl())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn without an underline, in the fixed blue color.
                        ds.isUnderlineText = false
                        ds.color = getColorRes(this@SaleOrderDetailActivity, R.color.color_3385ff)
                    }
                })
                .append(dealTimerMsg[1])
                .create()
        }

        binding.tvComplainTime.text = DateTimeUtils.formatDateTime(info.complainCreateTime, this@SaleOrderDetailActivity)
        binding.tvComplainContent.text = info.complainContent
        binding.tvComplainMemo.text = info.complainMemo

        val urls = info.complainImgUrl
        if (urls != null && urls.isNotEmpty()) {
            // complainImgUrl holds URLs joined by "|". For example, "u1|u2" yields two images laid
            // out in a 5-column grid. An empty or null value leaves the list unset.
            val images = urls.split("|").toMutableList()
            binding.rvComplaintPics.layoutManager = GridLayoutManager(this@SaleOrderDetailActivity, 5)
            // 详情可能多次刷新，间距只添加一次
            if (binding.rvComplaintPics.itemDecorationCount == 0) {
                binding.rvComplaintPics.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        outRect.left = itemSpacing
                        outRect.right = itemSpacing
                    }
                })
            }

            // A new adapter is attached on each render, so pictures from a previous bind are
            // replaced rather than appended.
            val picsAdapter = ReasonPicAdapter()
            binding.rvComplaintPics.adapter = picsAdapter
            picsAdapter.setList(images)

            // Tapping a picture opens a full-screen browser over all of the adapter's URLs,
            // starting at the tapped position.
            picsAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivPics) {
                    com.maning.imagebrowserlibrary.MNImageBrowser.with(this@SaleOrderDetailActivity)
                        .setImageEngine(GlideImageLoader())
                        .setImageList(ArrayList<String>(picsAdapter.data))
                        .setCurrentPosition(position)
                        .setFullScreenMode(true)
                        .setIndicatorHide(true)
                        .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                        .show(view)
                }
            }
        }

        // Every render ends collapsed, which also resets the toggle label and the collapsed flag.
        collapseDetails()
    }

    private fun showBindingSucceedDialog() {
        val dialog = BindingSucceedDialog.newInstance()
        dialog.setCallback {
            // The result comes back on bindSuccessData, whose observer re-requests the order
            // detail.
            viewModel.loadBindSuccess(orderId)
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Renders each complaint image URL into ivPics, center-cropped with rounded corners of 4dp
     * converted to pixels.
     */
    inner class ReasonPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.rv_item_order_complaint_pics
    ) {
        init {
            // Registering ivPics as a child click view is what lets the listener set in
            // bindComplaintInfo receive taps.
            addChildClickViewIds(R.id.ivPics)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).apply(
                RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(dpToPx(context, 4f))
                        )
                    )
            ).into(
                holder.getView<ImageView>(R.id.ivPics)
            )
        }
    }

    override fun overrideStatusBar(isTranslucent: Boolean, isDarkFont: Boolean, color: Int) {
        // The caller's translucency and font flags are ignored. The status bar is always
        // translucent with dark icons, and only the color is passed through.
        super.overrideStatusBar(true, true, color)
    }

    override fun getViewBinding(): ActivitySaleOrderDetailBinding {
       return ActivitySaleOrderDetailBinding.inflate(layoutInflater)
    }

    fun doSaleBind(number: String, zalo: String){
        // The request sends the selected appointmentDate, not the full bindTime string, together
        // with the phone and the second contact value typed in BookBindDialog.
        val paramsMap = mutableMapOf(
            "orderSaleId" to orderDetail?.orderSaleId.toString(),
            "appointmentPhone" to number,
            "appointmentContactInformation" to zalo,
            "appointmentTime" to appointmentDate,
            "orderSaleStatus" to orderDetail?.orderSaleStatus.toString(),
        )
        viewModel.loadSaleOrderBindData(paramsMap)
    }

    override fun initEvent() {
        // The title-bar service entry stays hidden until updateActionButtons decides it from the
        // loaded status.
        binding.titleBar.rightView?.setVisibility(View.GONE)

        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
                UserRouterFacade.getService()?.toClientService()
            }
        })

        // 展开/折叠
        binding.rlShowMore.clickWithTrigger {
            if (collapsed) {
                expandDetails()
            } else {
                collapseDetails()
            }
        }

        // The listener ignores the callback arguments and reads the scroll view's current scrollY
        // directly.
        binding.orderScrollView.setScrollViewListener { _, _, _, _, _ ->
            updateTitleBackground(binding.orderScrollView.scrollY)
        }

        // 复制账号
        binding.ivCopyAccount.clickWithTrigger {
            // Copying needs a loaded detail, because the text comes from decrypting the stored
            // bean.
            if (orderDetail != null) {
                copyText(orderDetail?.let { getAccountText(it) }, getStringRes(this@SaleOrderDetailActivity, R.string.str_copy_success))
            }
        }

        // 复制密码
        binding.ivCopyPassword.clickWithTrigger {
            if (orderDetail != null) {
                copyText(orderDetail?.let { getPasswordText(it) }, getStringRes(this@SaleOrderDetailActivity, R.string.str_copy_success))
            }
        }

        // 联系人
        binding.ivCopyCustomerService.clickWithTrigger {
            // The contact is copied only when it is non-empty, so an empty value shows no success
            // toast.
            if (orderDetail != null && !TextUtils.isEmpty(orderDetail?.officialCustomerService)) {
                copyText(orderDetail?.officialCustomerService, getStringRes(this@SaleOrderDetailActivity, R.string.str_copy_success))
            }
        }

        binding.tvContactSeller.clickWithTrigger {
            val buttonText = binding.tvContactSeller.text.toString().trim()
            // The action is chosen from the button text that updateActionButtons set: service text
            // opens client service, "change success" opens the binding-succeeded dialog, and
            // anything else opens booking with an empty time, so the time comes from bindTime or
            // the cached "time".
            when (buttonText) {
                resources.getString(R.string.str_contace_customer_service) -> {
                    UserRouterFacade.getService()?.toClientService()
                }

                resources.getString(R.string.str_change_success) -> {
                    showBindingSucceedDialog()
                }

                else -> {
                    showBookBindDialog("")
                }
            }
        }

        // 跳转商品详情
        binding.clGoodsInfo.clickWithTrigger {
            // Navigation and both analytics calls happen only when the order carries a non-empty
            // accountSeatId.
            if (!orderDetail?.accountSeatId.isNullOrEmpty()) {
                val accountSeatId = orderDetail?.accountSeatId.toString()
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
                    mapOf("hid" to accountSeatId)
                )
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", accountSeatId)
                    .withString("from_page", "订单详情")
                    .withInt("orderSource", 7)
                    .navigation(this@SaleOrderDetailActivity)

                EventTracking.reportGoodsBrowse(
                    mapOf(
                        "accountSeatId" to accountSeatId,
                        "flowNodeRemark" to "订单列表",
                    )
                )
            }
        }

        binding.tvComplaint.clickWithTrigger {
            // Filing a complaint starts with a contact-info check, and the answer is handled by
            // the userContactValid observer.
            viewModel.getUserContactInfo()
        }

        // 复制订单号
        binding.llOrderNumber.clickWithTrigger {
            copyText(orderId, getStringRes(this@SaleOrderDetailActivity, R.string.str_copy_order_number_success))
        }

        // 监听投诉操作
        LiveEventBus.get("order_refresh_after_complaint", Boolean::class.java).observe(this@SaleOrderDetailActivity) {
            // Another screen posts this event after a complaint is filed, and the detail is then
            // reloaded.
            requestSaleOrderDetail()
        }

        viewModel.saleOrderBindData.observe(this){
            requestSaleOrderDetail()
        }

        // 请求卖号订单详情数据
        requestSaleOrderDetail()
        // The complaint list is queried with false, and each result is kept in complaintList by
        // the observer below.
        orderSuccessVM.queryComplaintList(false)
        orderSuccessVM.complaintList.observe(this) {
            complaintList = it
        }
    }

    override fun initView() {
        super.initView()

        // The status bar is forced translucent, so the title layout is padded by its height to
        // keep the title clear of it.
        binding.layoutTitle.setPadding(0, getStatusBarHeight(), 0, 0)

        // The detail, error and complaint observers are set up here, while the first request is
        // issued in initEvent.
        initObservers()
        initEventBus()
    }

    override fun onBackPressed() {
        // The cached booking info is cleared before the activity finishes through the back action.
        clearCachedBindInfo()
        super.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // With no order id there is nothing to request, so the new intent is ignored.
        if (TextUtils.isEmpty(orderId)) return
        // 刷新数据
        requestSaleOrderDetail()
    }

    override fun onResume() {
        super.onResume()
        // A refresh on resume happens only while needsRefresh is true.
        if (needsRefresh) {
            // 刷新数据
            requestSaleOrderDetail()
        }
    }
}
