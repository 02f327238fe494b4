/*
 * Shows a seller's sale order in detail: its status banner, the game account and service details,
 * the order facts, and any complaint with its handling result and screenshots. Each load goes
 * through requestSaleOrderDetail to the view model, and the ownerSellOrderData observer stores the
 * result in saleOrder and rebinds every section. Complaint-related event bus messages, a complaint
 * success from the view model, and a new intent carrying an id all trigger the same reload. The
 * orderSaleStatus string ("0" to "3", "-1", anything else) decides which sections, texts and
 * bottom buttons appear. Clipboard, customer-service and goods-detail actions read the last loaded
 * saleOrder, so they have nothing to act on until the first load returns.
 */
package com.quamedex.moduleorder.ui.detail

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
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
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivitySellOrderDetailBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.util.KMoneyTagHandler
import com.jeremyliao.liveeventbus.LiveEventBus

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Timer

import kotlin.collections.mapOf

import orderrouter.OrderRouterLocator
import router.RouterProvider
import gamezone.GameZoneIconMap
import router.UserRouterFacade

/**
 * Registered under this router path so other modules can open the screen by path; the caller
 * passes the order id as the "id" extra.
 */
@Route(path = "/order/sell_orderdetail", extras = 2)
class SellOrderDetailActivity : BaseAppCompatActivity<OrderDetailVM, ActivitySellOrderDetailBinding>() {

    private val idArgument by argString("id")

    /**
     * Last toolbar background applied: 0 before any scroll event, 1 for white past the threshold,
     * 2 for gray near the top.
     */
    private var toolbarState = 0
    private var refreshOnResume = false
    /**
     * Latest detail from the view model; null until the first load returns, so handlers that read
     * it must tolerate null.
     */
    private var saleOrder: SaleOrderDetailBean? = null
    private var countdownMillis = 0L
    private var timer: Timer? = null
    /**
     * Must be set from the intent before any call to requestSaleOrderDetail, or the lateinit
     * access throws.
     */
    private lateinit var mOrderId: String
    /**
     * Filled by the complaintReasons observer; it is cleared before each add so repeated loads do
     * not duplicate entries.
     */
    private val complaintReasons = ArrayList<ComplaintReason>()

    private val itemSpacing by lazy { this.getDimenPixelOffset(R.dimen.dp4) }
    /**
     * Scroll distance in pixels at which the toolbar switches to white.
     */
    private val offsetDiffY by lazy { this.getDimension(R.dimen.dp50) }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * True means the complaint record is collapsed and the next tap on load-more expands it; each
     * toggle function sets the opposite value.
     */
    private var expanded = true

    /**
     * Each run lowers countdownMillis by one and reposts itself after one second; the text is only
     * rewritten while the order status is "0".
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            countdownMillis--
            val result = DateTimeUtils.splitSeconds(countdownMillis)
            // Indexes 0 to 3 of the split result are read as days, hours, minutes and seconds.
            val day = result[0]
            val hour = result[1]
            val minute = result[2]
            val second = result[3]

            // The largest non-zero unit picks the format, so a value with days shows days, hours
            // and minutes; below one minute no branch matches and tvDjs keeps its previous text.
            if (day > 0) {
                if (saleOrder?.orderSaleStatus.toString() == "0") {
                    binding.tvDjs.text =
                        getStringRes(this@SellOrderDetailActivity, R.string.str_order_time_day_hour_minutes, day, hour, minute)
                }
            } else if (hour > 0) {
                if (saleOrder?.orderSaleStatus.toString() == "0") {
                    binding.tvDjs.text =
                        getStringRes(this@SellOrderDetailActivity, R.string.str_order_time_hour_minutes, hour, minute)
                }
            } else if (minute > 0) {
                if (saleOrder?.orderSaleStatus.toString() == "0") {
                    binding.tvDjs.text =
                        getStringRes(this@SellOrderDetailActivity, R.string.str_order_time_minutes, minute)
                }
            }
            // Example: with countdownMillis at 1 the decrement gives 0, so no repost is made and
            // the order is reloaded to pick up its new status.
            if (countdownMillis > 0) {
                handler.postDelayed(this, 1000L)
            } else {
                requestSaleOrderDetail()
            }
        }
    }

    /**
     * Recolors the top bar only when the scroll crosses offsetDiffY. Example: at state 2, scrollY
     * 120 past the threshold sets state 1 and paints it white; a later 130 returns early without
     * repainting.
     */
    private fun updateToolbarBackground(scrollY: Int) {
        val getColorRes = if (scrollY > offsetDiffY) {
            if (toolbarState != 1) {
                toolbarState = 1
                R.color.color_df_white
            } else {
                return
            }
        } else {
            if (toolbarState != 2) {
                toolbarState = 2
                R.color.color_df_gray_level5
            } else {
                return
            }
        }
        binding.topBarLayout.setBackgroundColor(this.getColorRes(getColorRes))
    }

    /**
     * Hides the complaint handling rows, the record header and the collapse row, then flips the
     * toggle to its expand label and down icon. The customer-service rows are only hidden once the
     * complaint has left status 0; otherwise they stay on screen.
     */
    private fun collapseDetails() {
        with(binding) {
            handleFinishComplaintReason.visibility = View.GONE
            handleFinishComplaintReasonResult.visibility = View.GONE
            handleFinishCustomerServiceReply.visibility = View.GONE
            handleFinishCustomerServiceReplyResult.visibility = View.GONE
            saleOrder?.let {
                if (it.complainStatus != 0) {
                    customerServiceHandling.visibility = View.GONE
                    customerServiceRulesContainer.visibility = View.GONE
                    ivComplaintCskhIcon.visibility = View.GONE
                }
            }
            tvComplaintRecordTitle.visibility = View.GONE
            tvComplaintRecordDate.visibility = View.GONE
            llCollapseComplaintRecord.visibility = View.GONE
            ivComplaintRecordIcon.visibility = View.GONE
            loadMoreContainer.visibility = View.VISIBLE

            tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.order_ic_load_more_down,
                    null
                ), null, null, null
            )
            tvLoadMore.text = getStringRes(this@SellOrderDetailActivity, R.string.str_more_offers)
            expanded = true
        }
    }

    /**
     * The toast is shown only when ClipboardHelper reports the copy succeeded, so a null or
     * rejected value gives no feedback.
     */
    private fun copyToClipboard(value: String?, successMessage: String) {
        if (ClipboardHelper.copyText(this, value)) {
            showNonEmptyToast(successMessage)
        }
    }

    /**
     * Reverses collapseDetails, showing every complaint row including the customer-service rows
     * whatever the complaint status, and switches the toggle to the collapse label and up icon.
     */
    private fun expandDetails() {
        with(binding) {
            handleFinishComplaintReason.visibility = View.VISIBLE
            handleFinishComplaintReasonResult.visibility = View.VISIBLE
            handleFinishCustomerServiceReply.visibility = View.VISIBLE
            handleFinishCustomerServiceReplyResult.visibility = View.VISIBLE
            customerServiceHandling.visibility = View.VISIBLE
            customerServiceRulesContainer.visibility = View.VISIBLE
            tvComplaintRecordTitle.visibility = View.VISIBLE
            tvComplaintRecordDate.visibility = View.VISIBLE
            llCollapseComplaintRecord.visibility = View.VISIBLE
            ivComplaintCskhIcon.visibility = View.VISIBLE
            ivComplaintRecordIcon.visibility = View.VISIBLE
            tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.order_ic_load_more_up,
                    null
                ), null, null, null
            )
            tvLoadMore.text = getStringRes(this@SellOrderDetailActivity, R.string.collapse)
            expanded = false
        }
    }

    override fun initEvent() {
        // Left click goes back; right click logs an order-center analytics event and then opens
        // the client service screen.
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf(
                        "click_element" to "点击客服中心"
                    )
                )
                UserRouterFacade.getService()?.toClientService()
            }
        })

        // The expanded flag decides the direction, and each toggle function sets the flag for the
        // next tap.
        binding.loadMoreContainer.clickWithTrigger {
            if (expanded) {
                expandDetails()
            } else {
                collapseDetails()
            }
        }

        // The listener's own coordinates are not used; the scroll view's current scrollY is read
        // instead.
        binding.orderScrollView.setScrollViewListener { scrollView, x, y, oldX, oldY ->
            updateToolbarBackground(binding.orderScrollView.scrollY)
        }

        binding.ivAccountCopy.clickWithTrigger {
            // What gets copied is the encrypted account text from buildAccountText, not the plain
            // account; nothing is copied while saleOrder is null.
            val encryptedAccount = saleOrder?.let { buildAccountText(it) }
            copyToClipboard(
                encryptedAccount,
                getStringRes(this, R.string.str_copy_success)
            )
        }

        binding.ivCopyService.clickWithTrigger {
            copyToClipboard(
                saleOrder?.officialCustomerService,
                getStringRes(this, R.string.str_copy_success)
            )
        }

        binding.btnContact.clickWithTrigger {
        }

        binding.llGoodsInfo.clickWithTrigger {
            // Navigation and both analytics reports happen only when the order has an account seat
            // id; the same id is passed to the rent detail screen with order source 7.
            if (!TextUtils.isEmpty(saleOrder?.accountSeatId)) {
                val id = saleOrder?.accountSeatId.toString()
                //点击租赁详情
                JJEventAnalytics.EventLabel.EL_CLICK_GAME_ACCOUNT.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_DETAIL,
                    mapOf(
                        "hid" to id
                    )
                )
                RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                    .withString("id", id)
                    .withString("from_page", "订单详情")
                    .withInt("orderSource", 7)
                    .navigation(this)
                //租金页面的埋点
                EventTracking.reportGoodsBrowse(
                    mapOf(
                        "accountSeatId" to id,
                        "flowNodeRemark" to "订单列表"
                    )
                )
            }
        }
        binding.llOrderNumber.clickWithTrigger {
            copyToClipboard(mOrderId, getStringRes(this, R.string.str_copy_order_number_success))
        }

        // Any posted value triggers a reload, because the Boolean payload is not checked.
        LiveEventBus.get("order_refresh_after_complaint", Boolean::class.java)
            .observe(this) { needRefresh ->
                requestSaleOrderDetail()
            }
        // Starts the first load once all listeners are in place, so the first result finds its
        // observers registered.
        requestSaleOrderDetail()
    }

    /**
     * Rebinds the contact click on every load, then picks bottom-bar visibility from the order
     * status. Status "0" also asks the view model for complaint reasons, which arrive through the
     * complaintReasons observer.
     */
    private fun updateActionButtons(order: SaleOrderDetailBean) {
        with(binding) {
            btnContact.setOnClickListener {
                onCustomerServiceClick(it)
            }
            when (order.orderSaleStatus.toString()) {
                "0" -> {
                    viewModel.getSaleComplaintReasons(mOrderId)
                    llBottomAction.visibility = View.GONE
                    btnContact.visibility = View.GONE
                }

                "1" -> {
                    llBottomAction.visibility = View.VISIBLE
                    btnContact.visibility = View.VISIBLE
                }

                "2" -> {
                    llBottomAction.visibility = View.GONE
                    llBottomAction.visibility = View.GONE
                }

                "3" -> {
                    llBottomAction.visibility = View.VISIBLE
                    btnContact.visibility = View.VISIBLE
                }

                else -> {
                    llBottomAction.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the status banner text and the tvDjs subtitle by status. Status "-1" leaves the views
     * as they were; unknown statuses hide the banner. For "1" and "3" the title bar's right icon
     * is hidden and the progress image is swapped.
     */
    private fun updatePaymentStatus(order: SaleOrderDetailBean) {
        with(binding) {
            when (order.orderSaleStatus.toString()) {
                "0" -> {
                    llOrderStatus.visibility = View.VISIBLE
                    tvOrderStatus.setText(R.string.str_order_paid)
                    tvDjs.visibility = View.VISIBLE
                    tvDjs.text =
                        resources.getText(R.string.str_please_contact_customer_service)
                }

                "1" -> {
                    llOrderStatus.visibility = View.VISIBLE

                    tvOrderStatus.setText(R.string.str_cancel_order_complaint)
                    tvDjs.visibility = View.GONE
                    ivJindu.setImageDrawable(
                        this@SellOrderDetailActivity.drawableOf(R.drawable.ic_order_rate_short)
                    )
                    titleBar.rightIcon?.setVisible(false, false)
                }

                "2" -> {
                    llOrderStatus.visibility = View.VISIBLE
                    tvOrderStatus.setText(R.string.str_order_complete)
                    tvDjs.visibility = View.VISIBLE
                    tvDjs.text =
                        resources.getText(R.string.str_account_trade_finished)
                }

                "3" -> {
                    llOrderStatus.visibility = View.VISIBLE
                    tvOrderStatus.setText(R.string.str_cancel_order_complaint)
                    tvDjs.visibility = View.GONE
                    ivJindu.setImageDrawable(
                        this@SellOrderDetailActivity.drawableOf(R.drawable.ic_order_rate_short)
                    )
                    titleBar.rightIcon?.setVisible(false, false)
                }

                "-1" -> {
                }

                else -> {
                    llOrderStatus.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the complaint card. It runs on every reload, so each view it touches is set explicitly
     * on both branches, and it ends collapsed. A non-zero complainStatus means handling has a
     * result: that shows the processing group with its date, result and refund text and a 16dp
     * finished icon; status 0 hides the group and shows a 20dp running icon.
     */
    private fun bindComplaintInfo(order: SaleOrderDetailBean) {
        with(binding) {
            llComplaint.visibility = View.VISIBLE
            complaintContainer.visibility = View.VISIBLE
            tvOrderComplaintId.text =
                SpanUtils()
                    .append("${getStringRes(this@SellOrderDetailActivity, R.string.str_complaint_id_number)}: ${order.complainCode}")
                    .create()
            if (order.complainStatus != 0) {
                complaintProcessingGroup.visibility = View.VISIBLE
                tvComplaintProcessingDate.text =
                    DateTimeUtils.formatDateTime(order.dealTime, this@SellOrderDetailActivity)
                tvComplaintProcessingResults.text = order.complainResultMemo

                // The refund memo goes through KMoneyTagHandler.wrapMoneyTags and is then rendered
                // as HTML, with a KMoneyTagHandler built from the color_df_text color handling the
                // tags.
                val source =
                    KMoneyTagHandler.wrapMoneyTags(order.complainRefundMemo)
                tvComplaintProcessingRefund.text =
                    Html.fromHtml(
                        source,
                        null,
                        KMoneyTagHandler(
                            this@SellOrderDetailActivity.getColorRes(R.color.color_df_text)
                        )
                    )
                handleFinishComplaintReasonResult.text = order.dealContent
                handleFinishCustomerServiceReplyResult.text = order.dealMemo
                // The layout params are cast to ConstraintLayout params and then resized;
                // reassigning them to the view makes the size change take effect.
                ivComplaintCskhIcon.layoutParams = ivComplaintCskhIcon.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    width = this@SellOrderDetailActivity.getDimenPixelOffset(R.dimen.dp16)
                    height = this@SellOrderDetailActivity.getDimenPixelOffset(R.dimen.dp16)
                }
                ivComplaintCskhIcon.setImageResource(R.drawable.ic_order_complaint_cskh_process_finish_icon)
            } else {
                complaintProcessingGroup.visibility = View.GONE
                ivComplaintCskhIcon.layoutParams = ivComplaintCskhIcon.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    width = this@SellOrderDetailActivity.getDimenPixelOffset(R.dimen.dp20)
                    height = this@SellOrderDetailActivity.getDimenPixelOffset(R.dimen.dp20)
                }
                ivComplaintCskhIcon.setImageResource(R.drawable.ic_order_complaint_cskh_process_running_icon)
            }
            val s = getStringRes(this@SellOrderDetailActivity, R.string.handle_complaint_in_a_day)
            // The resource text is expected to contain the marker $_$ once: ss[0] comes before the
            // clickable rules link and ss[1] after it.
            val ss = s.split("\$_\$")

            // LinkMovementMethod is required for the ClickableSpan below to receive taps.
            tvCollapseCskhDealingRules.movementMethod = LinkMovementMethod.getInstance()
            if (ss.isNotEmpty()) {
                tvCollapseCskhDealingRules.text = SpanUtils()
                    .append(ss[0])
                    .append(getStringRes(this@SellOrderDetailActivity, R.string.str_complaint_cskh_dealing_rules))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            UserRouterFacade.getService()?.toClientService(serviceUrl = Api.orderSaleNoticeUrl())
                        }

                        // Keeps the link without underline and in the color_3385ff color.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color =
                                this@SellOrderDetailActivity.getColorRes(R.color.color_3385ff)
                        }
                    })
                    .append(ss[1])
                    .create()
            }
            tvComplaintRecordDate.text =
                DateTimeUtils.formatDateTime(order.complainCreateTime, this@SellOrderDetailActivity)
            tvComplaintReason.text = order.complainContent
            tvComplaintContent.text = order.complainMemo
            // complainImgUrl holds image URLs joined by "|"; for example "a.jpg|b.jpg" gives two
            // grid cells in rows of five.
            if (order.complainImgUrl != null && order.complainImgUrl!!.isNotEmpty()) {
                val categories =
                    order.complainImgUrl!!.split("|").toMutableList()
                rvShots.layoutManager = GridLayoutManager(
                    this@SellOrderDetailActivity,
                    5
                )
                // The decoration is only added when none exists, because this method runs on every
                // reload and each extra decoration would add spacing again.
                if (rvShots.itemDecorationCount == 0) rvShots.addItemDecoration(object : RecyclerView.ItemDecoration() {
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
                val reasonPicAdapter = ReasonPicAdapter()
                rvShots.adapter = reasonPicAdapter
                reasonPicAdapter.setList(categories)
                reasonPicAdapter.setOnItemChildClickListener { adapter, view, index ->
                    val id = view.id
                    when (id) {
                        R.id.ivPics -> {
                            // The browser gets a copy of the adapter's URL list and opens at the
                            // tapped index.
                            com.maning.imagebrowserlibrary.MNImageBrowser.with(this@SellOrderDetailActivity)
                                .setImageEngine(GlideImageLoader())
                                .setImageList(ArrayList(reasonPicAdapter.data))
                                .setCurrentPosition(index)
                                .setFullScreenMode(true)
                                .setIndicatorHide(true)
                                .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                                .show(view)
                        }
                    }
                }
            }
            // Every rebind starts with the complaint record collapsed, whatever the user had
            // expanded before.
            collapseDetails()
        }
    }

    /**
     * Whatever the caller passes, dark status icons and fitsSystemWindow are forced on; only the
     * color is forwarded.
     */
    override fun overrideStatusBar(darkStatusIcon: Boolean, fitsSystemWindow: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun initView() {
        super.initView()
        // The non-null assertion throws when the intent has no "id" extra, so the screen cannot
        // open without an order id.
        mOrderId = intent.getStringExtra("id")!!
        // Top padding equal to the status bar height keeps the custom top bar below the status
        // bar.
        binding.topBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        initObservers()  //订单详情有变化后 刷新此页面

        LiveEventBusHelper.observeEvent(
            "pay_recharge_success_and_order_automatically",
            Bundle::class.java,
            this
        ) {
            // Opens the order-by-goods flow for this order's account seat. It reads saleOrder with
            // !!, so the event must arrive after the detail has loaded, or it throws.
            val openOrderByGoods = OrderRouterLocator.getService()
            openOrderByGoods?.openOrderByGoods(
                supportFragmentManager,
                saleOrder!!.accountSeatId,
                null,
                JJEventAnalytics.EventCategory.EC_RENT_DETAIL,
                it.getString("reservation_hours"),
                it.getInt("portfolioPriceStatus"),
                true,
                7,
                ""
            )
        }
    }

    /**
     * Observers are bound to this activity's lifecycle. A new detail is stored before it is bound,
     * so the click handlers and bindComplaintInfo see the same order.
     */
    private fun initObservers() {
        viewModel.ownerSellOrderData.observe(this) { detail ->
            saleOrder = detail
            bindOrderDetail(detail)
            updateActionButtons(detail)  //根据订单状态 显示底部联系按钮的状态
        }
        viewModel.complaintReasons.observe(this) { reasons ->
            complaintReasons.clear()
            complaintReasons.addAll(reasons)
        }
        viewModel.complaintSuccess.observe(this) {
            requestSaleOrderDetail()
        }
    }

    /**
     * The order matters: updateComplaintVisibility runs after updatePaymentStatus and may hide the
     * status banner that updatePaymentStatus just showed.
     */
    private fun bindOrderDetail(order: SaleOrderDetailBean) {
        updatePaymentStatus(order)
        bindAccountInfo(order)
        bindOrderInfo(order)
        updateComplaintVisibility(order)
    }

    /**
     * Statuses "0" and "2" show the complaint card only when complainContent is non-empty, while
     * "1" and "3" always show it. Statuses "1", "3", and "2" with a complaint also hide the status
     * banner.
     */
    private fun updateComplaintVisibility(order: SaleOrderDetailBean) {
        with(binding) {
            when (order.orderSaleStatus.toString()) {
                "0" -> {
                    if (!TextUtils.isEmpty(order.complainContent)) {
                        bindComplaintInfo(order)
                    } else {
                        llComplaint.visibility = View.GONE
                        complaintContainer.visibility = View.GONE
                    }
                }
                "1" -> {
                    llOrderStatus.visibility = View.GONE
                    bindComplaintInfo(order)
                }
                "2" -> {
                    // "已完成"
                    if (!TextUtils.isEmpty(order.complainContent)) {
                        llOrderStatus.visibility = View.GONE
                        bindComplaintInfo(order)
                    } else {
                        llComplaint.visibility = View.GONE
                        complaintContainer.visibility = View.GONE
                    }
                }
                "3" -> {
                    llOrderStatus.visibility = View.GONE
                    bindComplaintInfo(order)
                }
                else -> {
                    llComplaint.visibility = View.GONE
                    complaintContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun bindOrderInfo(order: SaleOrderDetailBean) {
        with(binding) {
            // The logo URL is forced to https before loading, and the account title is rendered
            // from HTML, with orDefault used when it is null.
            ivHomeList.loadImage(this@SellOrderDetailActivity, order.logoUrl.ensureHttps(), 0)
            tvRentIntroduce.text = SpannableString(Html.fromHtml(order.accountTitle.orDefault()))
            tvRentWay.setCompoundDrawableSized(
                GameZoneIconMap.getIconRes(order.firstGameZoneName),
                16f,
                16f
            )
            // When displayNameOf returns null the previous tvRentWay text is left in place.
            GameZoneIconMap.displayNameOf(order.firstGameZoneName)?.let {
                tvRentWay.text = it
            }
            tvOrderId.text = SpanUtils()
                .append("${getStringRes(this@SellOrderDetailActivity, R.string.str_order_number)}: ")
                .append(mOrderId)
                .create()
            tvOrderTime.text = DateTimeUtils.formatTimestamp(order.createTime,this@SellOrderDetailActivity)
            tvOrderAmount.text =
                SpanFactory.createSpan(order.paidMoney).create()
            // The finish time row appears only for status "2"; if formatting throws, the exception
            // is swallowed and tvOrderComplete keeps its old text.
            if (order.orderSaleStatus.toString() == "2") {
                rlOrderComplete.visibility = View.VISIBLE
                try {
                    tvOrderComplete.text =
                        DateTimeUtils.formatTimestamp(order.finishTime,this@SellOrderDetailActivity)
                } catch (ex: Exception) {
                }
            } else {
                rlOrderComplete.visibility = View.GONE
            }
        }
    }

    /**
     * The account block shows when any of password, account or service contact is present and the
     * status is not "1". The check after that hides it for statuses 1 and 3 as well; for example,
     * status 3 with an account stays hidden.
     */
    private fun bindAccountInfo(order: SaleOrderDetailBean) {
        with(binding) {
            if (order.password.isNullOrEmpty() && order.account.isNullOrEmpty() && order.officialCustomerService.isNullOrEmpty()) {
                llZh.visibility = View.GONE
            } else {
                if (order.orderSaleStatus.toString() != "1") {
                    llZh.visibility = View.VISIBLE
                } else {
                    llZh.visibility = View.GONE
                }
            }
            if (order.orderSaleStatus == 1 || order.orderSaleStatus == 3) {
                llZh.visibility = View.GONE
            }
            tvOrderZh.text = buildAccountText(order)
            tvOrderService.text = order.officialCustomerService
            // The rebind time row needs a positive appointmentTime and status "0" or "2".
            if (order.appointmentTime > 0 && (order.orderSaleStatus.toString() == "0" ||
                order.orderSaleStatus.toString() == "2")) {
                llOrderChangeBind.visibility = View.VISIBLE
                tvOrderBind.text =
                    DateTimeUtils.formatDateTime(order.appointmentTime,this@SellOrderDetailActivity)
            } else {
                llOrderChangeBind.visibility = View.GONE
            }
        }
    }

    /**
     * Encrypts the account with CipherUtils under a fixed key; a null account is first replaced by
     * orDefault, and a null cipher result is replaced by orDefault as well.
     */
    private fun buildAccountText(order: SaleOrderDetailBean): String {
        return CipherUtils.encrypt(order.account.orDefault(), "YOUR_ACCOUNT_CIPHER_KEY").orDefault()
    }

    /**
     * Every refresh path ends here; the result arrives asynchronously through the
     * ownerSellOrderData observer.
     */
    fun requestSaleOrderDetail() {
        viewModel.loadOwnerSellOrderDetailData(mOrderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the countdown first, then the null token clears every other pending message and
        // callback on this handler.
        handler.removeCallbacks(countdownRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent with an empty or missing id keeps the current order and does not reload.
        val id = intent?.getStringExtra("id")
        if (!TextUtils.isEmpty(id)) {
            mOrderId = id!!
            requestSaleOrderDetail()
        }
    }

    override fun getViewBinding(): ActivitySellOrderDetailBinding {
        return ActivitySellOrderDetailBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * SimpleDateFormat instances with minute, date-only and time-only patterns, shared by all
         * instances through the companion object.
         */
        private val dateTimeFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        private val timeFormat = SimpleDateFormat("HH:mm")
    }

    override fun onResume() {
        super.onResume()
        // Reloads on return to the screen only when refreshOnResume has been set.
        if (refreshOnResume) {
            requestSaleOrderDetail()
        }
    }

    /**
     * Inner adapter for the complaint screenshot grid; each item is one image URL string.
     */
    inner class ReasonPicAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.rv_item_order_complaint_pics
        ) {
        init {
            // Registering ivPics as a child click view is what lets setOnItemChildClickListener in
            // bindComplaintInfo receive taps on the image.
            this.addChildClickViewIds(R.id.ivPics)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // Transformations apply in order, so the image is center-cropped first and the 4dp
            // rounded corners are cut from the cropped result.
            Glide.with(context)
                .load(item)
                .apply((RequestOptions()).transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(dpToPx(context, 4f))
                    )
                ))
                .into(holder.getView<ImageView>(R.id.ivPics))
        }
    }

    /**
     * Target of the contact button bound in updateActionButtons; it opens the default client
     * service screen with no extra URL.
     */
    private fun onCustomerServiceClick(view: View) {
        UserRouterFacade.getService()?.toClientService()
    }
}
