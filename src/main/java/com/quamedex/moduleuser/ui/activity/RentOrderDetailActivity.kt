/*
 * Shows the detail of one rental order. The id and goodsId route arguments go to the view model's
 * loadOrderDetail in initView, and each OrderDetailBean posted to bankNameLive is drawn by
 * bindOrderDetail. bindOrderDetail picks the status label from orderStatus, and the cycle and
 * income rows from orderStatus and rentType. It then hands complaint orders to
 * bindComplaintResult, which fills the complaint panel and builds the screenshot grid through
 * bindComplaintPics and ReasonPicAdapter. The complaint panel starts folded through
 * setExpanded(true), the load-more row flips it through the expanded field, and tapping a
 * screenshot opens a full-screen browser over the whole screenshot list.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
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
import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityRentOrderDetailBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import orderrouter.OrderRouterLocator
import gamezone.GameZoneIconMap
import java.util.ArrayList

/**
 * Opened through ARouter at this path; callers supply the id and goodsId arguments read below.
 */
@Route(path = "/user/rent_order_detail", extras = 2)
class RentOrderDetailActivity : BaseAppCompatActivity<UserShareVM, UserActivityRentOrderDetailBinding>() {
    /**
     * Both arguments are read from the launch extras and go unchanged to loadOrderDetail in
     * initView, with goodsId passed first.
     */
    private val orderId by argString("id")
    private val goodsId by argString("goodsId")


    /**
     * Horizontal padding set on each side of every screenshot cell, so two neighbouring cells sit
     * twice this value apart. It is resolved lazily, when the grid first lays out, after the
     * activity has its resources.
     */
    private val itemSpacing by lazy { getDimenPixelOffset(R.dimen.dp4) }
    /**
     * Used only by the load-more toggle, where true means folded. bindComplaintResult calls
     * setExpanded(true) without writing this field.
     */
    private var expanded = true
    /**
     * Despite the parameter name, true folds the complaint panel and false unfolds it. Folding
     * hides reason, content and screenshots and clips the service reply, and the load-more row's
     * icon and label are swapped to match either way.
     */
    private fun setExpanded(expanded: Boolean) {
        //收起
        if (expanded) {

            // The arrow rotation is animated: 180 degrees marks the folded state and 0 the
            // unfolded one.
            binding.complaintExpand.animate().rotation(180F).start()
            binding.line2.visibility = View.GONE
            binding.reason.visibility = View.GONE
            binding.tvReason.visibility = View.GONE
            binding.tvContent.visibility = View.GONE
            binding.content.visibility = View.GONE
            binding.tvComplaintScreenShot.visibility = View.GONE
            binding.complaintScreenshotRV.visibility = View.GONE
            // Limits the reply to two lines ending in an ellipsis while folded. The unfolded
            // branch raises maxLines to 30 but does not change ellipsize.
            binding.tvServiceReply.maxLines = 2
            binding.tvServiceReply.ellipsize = TextUtils.TruncateAt.END


            // The load-more row is made visible only here. The unfolded branch leaves its
            // visibility as it is, so the row stays tappable for folding again.
            binding.loadMoreContainer.visibility = View.VISIBLE
            var drawable = ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_down, null)
            binding.tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            binding.tvLoadMore.text = getStringRes(R.string.str_more_offers)

        } else {

            binding.complaintExpand.animate().rotation(0F).start()
            binding.line2.visibility = View.VISIBLE
            binding.reason.visibility = View.VISIBLE
            binding.tvReason.visibility = View.VISIBLE
            binding.tvContent.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE
            binding.tvComplaintScreenShot.visibility = View.VISIBLE
            binding.complaintScreenshotRV.visibility = View.VISIBLE
            binding.tvServiceReply.maxLines = 30
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.order_ic_load_more_up, null)
            binding.tvLoadMore.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            binding.tvLoadMore.text = getStringRes(R.string.collapse)
        }
    }
    /**
     * Draws one order detail: the status-specific rows first, then the rows shared by every
     * status. Status 0 and 1 hide the cycle and seller income rows, while 2 and 3 let
     * updateRentTypeViews decide them from rentType. Any other status only shows the status
     * container and fills the shared rows.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun bindOrderDetail(bean: OrderDetailBean) {
        binding.rentingStatusContainer.visibility = View.VISIBLE
        when (bean.orderStatus) {

            0 -> {
                binding.rentingStatusContainer.visibility = View.VISIBLE
                binding.rentOrderStatus.text = resources.getString(R.string.processing)
                binding.layoutOrderInfo.cycleSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.endTimeLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncome.visibility = View.GONE
                // A processing order that already carries complaint text shows the complaint
                // panel; without it, only the paid amount is filled.
                if (!TextUtils.isEmpty(bean.complainContent)) {
                    bindComplaintResult(bean)
                } else {
                    bindPaidMoney(bean)
                }
            }

            1 -> {
                //投诉
                binding.rentOrderStatus.text =resources.getString(R.string.str_order__complained)
                binding.layoutOrderInfo.cycleSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.endTimeLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncome.visibility = View.GONE
                bindComplaintResult(bean)
            }

            2 -> {
                binding.rentOrderStatus.text = resources.getString(R.string.have_finished)
                updateRentTypeViews(bean.rentType)
                bindPaidMoney(bean)
            }

            // Status 3 shows the complaint panel like status 1, but its income rows depend on
            // rentType.
            3 -> {
                binding.rentOrderStatus.text = resources.getString(R.string.str_retreat_order)
                updateRentTypeViews(bean.rentType)
                bindComplaintResult(bean)
            }
        }
        // Nullable cycle and income fields fall back to zero, so a missing value still prints a
        // number; for example, a null settle count shows 0.
        binding.layoutOrderInfo.cycleSettleNum.text =   (bean.trusteeshipCycleOrderSettleNum ?: 0).toString()
        binding.layoutOrderInfo.cycleEndTime.text = DateTimeUtils.formatDateTime(bean.trusteeshipCycleEndTime?:0L,this)
        binding.layoutOrderInfo.sellerIncome.text = SpanFactory.createSpan(bean.sellerIncome ?:0.0,safeMode = false).create().toString()
        // Deductions get a minus sign prepended to the formatted amount. For example, a coupon of
        // 5.0 renders as '-' followed by SpanFactory's text for 5.0.
        binding.layoutOrderInfo.portfolioPrice.text = "-${SpanFactory.createSpan(bean.portfolioPriceMoney ?:0.0,safeMode = false).create()}"
        binding.layoutOrderInfo.couponMoney.text = "-${SpanFactory.createSpan(bean.couponMoney?:0.0,safeMode = false).create()}"

        // Produces the localized label, then ': ', then the raw order id.
        binding.layoutOrderInfo.orderNumber.text = String.format("%s: %s", resources.getString(R.string.order_number), bean.orderId)
        ImageLoader.load(binding.layoutOrderInfo.gameIcon,bean.logoUrl.ensureHttps())
        binding.layoutOrderInfo.accountTitle.text = bean.accountTitle
        binding.layoutOrderInfo.gameName.text = bean.gameName
        // The zone icon and name are set only when the first zone name is present; otherwise both
        // views keep what they already show.
        bean.firstGameZoneName?.let { type ->
            when (type) {
                "Moonton" -> binding.layoutOrderInfo.zoneIcon.setImageResource(R.drawable.moonton_icon)
                "Facebook" -> binding.layoutOrderInfo.zoneIcon.setImageResource(R.drawable.user_ic_login_type_facebook)
                "PlayGame" -> binding.layoutOrderInfo.zoneIcon.setImageResource(R.drawable.user_ic_login_type_playgame)
                "Garena" -> binding.layoutOrderInfo.zoneIcon.setImageResource(R.drawable.user_ic_login_type_garena)
                else -> {}
            }
            // This runs after the fixed name match, so a non-null icon from GameZoneIconMap
            // replaces the one chosen above. For a name outside both, the icon is left unchanged.
            GameZoneIconMap.getIconRes(type)?.let { icon -> binding.layoutOrderInfo.zoneIcon.setImageResource(icon) }
            binding.layoutOrderInfo.zoneName.text = type
        }
        binding.layoutOrderInfo.beginTime.text = DateTimeUtils.formatDateTime(bean.beginTime, this)
        binding.layoutOrderInfo.endTime.text = DateTimeUtils.formatDateTime(bean.endTime, this)
        // Formats with the default locale, so hours 3 gives '3(h)'.
        binding.layoutOrderInfo.hours.text = String.format("%d(h)", bean.hours)
        binding.layoutOrderInfo.paidMoney.text = SpanFactory.createSpan(bean.paidMoney.toDouble(),safeMode = false).create()
        binding.layoutOrderInfo.depositMoney.text = SpanFactory.createSpan(bean.depositMoney.toDouble(),safeMode = false).create()

        // Writes the bound order id under the key orderId in the 'pppoe' preferences file on every
        // bind. apply() updates the in-memory values at once and writes to disk in the background.
        val pres = getSharedPreferences("pppoe", 0)
        val editor = pres.edit()
        editor.putString("orderId", bean.orderId)
        editor.apply()
    }
    /**
     * Shows the cycle settle and cycle end rows only for rentType 1; rentType 0 hides them, and
     * both values show seller income. A null or other rentType leaves every row as it was, so rows
     * set by an earlier bind stay that way.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRentTypeViews(rentType: Int?) {
        when (rentType) {

            0 -> {
                binding.layoutOrderInfo.cycleSettleLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleSettleNum.visibility = View.GONE
                binding.layoutOrderInfo.endTimeLabel.visibility = View.GONE
                binding.layoutOrderInfo.cycleEndTime.visibility = View.GONE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncome.visibility = View.VISIBLE
            }

            1 -> {
                binding.layoutOrderInfo.cycleSettleLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.cycleSettleNum.visibility = View.VISIBLE
                binding.layoutOrderInfo.endTimeLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.cycleEndTime.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncomeLabel.visibility = View.VISIBLE
                binding.layoutOrderInfo.sellerIncome.visibility = View.VISIBLE
            }
        }

    }
    /**
     * Fills the paid-only amount; every status branch from 0 to 3 reaches it, directly or through
     * bindComplaintResult.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPaidMoney(bean: OrderDetailBean) {
        binding.layoutOrderInfo.paidMoneyOnly.text = SpanFactory.createSpan(bean.paidMoney.toDouble(),safeMode = false).create()
    }

    /**
     * Fills the complaint panel after first folding it with setExpanded(true). A non-zero
     * complainStatus counts as handled and fills the result, refund text, reply and refund
     * amounts, while zero counts as waiting and hides those views. The handled branch only sets
     * texts, so views hidden by an earlier waiting bind stay hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun bindComplaintResult(bean: OrderDetailBean) {
        setExpanded(true)
        if (bean.complainStatus != 0) {
            binding.complaintContainer.visibility = View.VISIBLE
            binding.tvDjs.text = resources.getString(R.string.str_complaint_processing_finish)
            binding.tvHandleTime.text = DateTimeUtils.formatDateTime(bean.dealTime, this)
            binding.handleResult.text = bean.complainResultMemo
            // The refund memo is formatted by the order service returned from OrderRouterLocator.
            // When no service is returned, the text is set to null and the view is cleared.
            binding.tvReturnMoney.text = OrderRouterLocator.getService()?.formatOrderText(bean.complainRefundMemo,this)
            binding.tvComplaintReason.text = bean.dealContent
            binding.tvServiceReply.text = bean.dealMemo
            bindComplaintPics(bean)
            binding.layoutOrderInfo.refundRentMoney.text = SpanFactory.createSpan(bean.refundRentMoney.toDouble(),safeMode = false).create()
            // The deposit refund row shows the full deposit amount.
            binding.layoutOrderInfo.depositRefund.text = SpanFactory.createSpan(bean.depositMoney.toDouble(),safeMode = false).create()
            bindPaidMoney(bean)
        } else {
            binding.complaintContainer.visibility = View.VISIBLE
            binding.tvDjs.text = resources.getString(R.string.wait_customer_service_handle)
            binding.tvHandleTime.visibility = View.GONE
            binding.tvHandleResult.visibility = View.GONE
            binding.handleResult.visibility = View.GONE
            binding.returnMoney.visibility = View.GONE
            binding.tvReturnMoney.visibility = View.GONE
            binding.complaintReason.visibility = View.GONE
            binding.tvComplaintReason.visibility = View.GONE
            binding.serviceReply.visibility = View.GONE
            binding.tvServiceReply.visibility = View.GONE
            bindComplaintPics(bean)
            bindPaidMoney(bean)

        }
    }

    /**
     * Fills the submit time, reason and content, then builds a five-column grid with a fresh
     * ReasonPicAdapter when screenshot URLs exist. A null reason or content leaves those views as
     * they were.
     */
    @SuppressLint("SetTextI18n")
    private fun bindComplaintPics(bean: OrderDetailBean) {
        binding.tvRenterSubmitTime.text =
            DateTimeUtils.formatDateTime(bean.complainCreateTime, this)
        bean.complainContent?.let {
            binding.reason.text = it
        }
        bean.complainMemo?.let {
            binding.content.text = it
        }
        bean.complainImgUrl?.let {
            if (it.isNotEmpty()) {
                // URLs arrive as one string joined by '|', so 'a.jpg|b.jpg' becomes two cells. An
                // empty string skips the grid entirely.
                val picUrls = it.split("|").toMutableList()
                binding.complaintScreenshotRV.layoutManager = GridLayoutManager(this, 5)
                binding.complaintScreenshotRV.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only left and right are set, so this decoration adds no vertical gap
                        // between rows.
                        outRect.left = itemSpacing
                        outRect.right = itemSpacing
                    }
                })
                val reasonPicAdapter = ReasonPicAdapter()
                binding.complaintScreenshotRV.adapter = reasonPicAdapter
                reasonPicAdapter.addData(picUrls)
                // Child clicks come only from ivPics, the one view ReasonPicAdapter registers.
                reasonPicAdapter.setOnItemChildClickListener { adapter, view, position ->
                    onPicClicked(reasonPicAdapter, adapter, view, position)
                }


            }
        }
    }

    /**
     * Opens the screenshot browser when the tapped child is ivPics. The browser starts at the
     * tapped position and holds a copy of the adapter's whole URL list, so the user can swipe
     * through every screenshot. The page indicator is hidden, and GlideImageLoader loads the
     * images.
     */
    private fun onPicClicked(
        reasonPicAdapter: ReasonPicAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = reasonPicAdapter
        when (view.id) {
            R.id.ivPics -> {
                com.maning.imagebrowserlibrary.MNImageBrowser.with(this)
                    .setImageEngine(GlideImageLoader())
                    .setImageList(ArrayList(item.data))
                    .setCurrentPosition(position)
                    .setFullScreenMode(true)
                    .setIndicatorHide(true)
                    .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                    .show(view)
            }
        }
    }

    /**
     * Ignores the values passed in and always calls the base with false, true and
     * color_df_gray_level5.
     */
    override fun overrideStatusBar(
        isSetStatusBarLight: Boolean,
        isAdjustScreen: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(
            false,
            true, getColorRes(R.color.color_df_gray_level5)
        )
    }

    /**
     * The title bar's back action calls onBackPressed; its title and right actions do nothing.
     */
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {

            }

            override fun onRightClick(view: View) {

            }

        })
        // Each click flips the flag and applies the new state. clickWithTrigger is used so that fast
        // repeated taps do not toggle the panel twice.
        binding.loadMoreContainer.clickWithTrigger {
            // Flips the field and the panel together. Starting from true, the first tap unfolds
            // the panel and the next one folds it.
            if (expanded) {
                expanded = false
                setExpanded(false)
            } else {
                expanded = true
                setExpanded(true)
            }
        }
    }

    /**
     * Registers the observer, then starts the load. Every detail posted to bankNameLive while the
     * activity is at least started redraws the screen.
     */
    override fun initView() {
        viewModel.bankNameLive.observe(this) {bindOrderDetail(it) }
        viewModel.loadOrderDetail(goodsId, orderId)
    }

    override fun getViewBinding(): UserActivityRentOrderDetailBinding {
        return UserActivityRentOrderDetailBinding.inflate(layoutInflater)
    }

    /**
     * Each item is one screenshot URL string, shown in one grid cell.
     */
    inner class ReasonPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_rent_order_complaint_pics) {
        init {
            // Makes taps on ivPics reach the child click listener set in bindComplaintPics.
            addChildClickViewIds(R.id.ivPics)
        }
        override fun convert(holder: BaseViewHolder, item: String) {
            // Loads the URL with a placeholder shown meanwhile, center-cropped and then rounded
            // with a 4 dp radius converted to pixels.
            Glide.with(context)
                .load(item)
                .placeholder(R.drawable.complaint_screenshot_empty)
                .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(context.dpToPx(4f)))))
                .into(holder.getView<ImageView>(R.id.ivPics))
        }
    }
}
