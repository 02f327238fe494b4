/*
 * Renders one rental listing's title area for a video feed from a Result: the title, the hourly
 * rent, a struck-through original price, a tag list, the rent button state and the favourite
 * state. setRentData is the single entry point. It stores the Result, fills each view, and then
 * calls updateRentButton and updateCollectState in that order. Nothing refreshes on its own, so it
 * has to be called again whenever the listing changes. Tapping the account info area runs
 * mClickItemInfoCallback, opens the detail route for the listing and sends two tracking reports.
 */
package com.quamedex.modulerent.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ccj.client.android.analytics.e_2
import com.quamedex.entity.EventCodeEnum
import com.quamedex.entity.GoodsToOrderReportBean
import com.quamedex.entity.Result
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentDetailAccountTagAdapter
import com.quamedex.modulerent.databinding.WidgetGameVideoAccountTitleBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import shape.ShapeDrawableUtils
import router.RouterProvider
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getColorRes

class GameVideoAccountTitleWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout into this LinearLayout, so the binding's views
     * are children of the widget itself.
     */
    private val binding = WidgetGameVideoAccountTitleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Invoked first on an account info tap, before navigation and tracking; when it is left null,
     * the tap still navigates and reports.
     */
    var mClickItemInfoCallback: (() -> Unit)? = null
    private var goods: Result? = null
    /**
     * Views are overwritten rather than reset, so a null accountTitle keeps the previous title
     * text when the widget is bound again.
     */
    fun setRentData(goodsDetail: Result) {
        this.goods = goodsDetail
        goodsDetail.accountTitle?.let {
            binding.titleText.text = SpannableString(it)
        }
        //租金价格
        val spanUtils = SpanFactory.createSpan(goodsDetail.rentMoney, 24, R.color.color_df_text_money, 14)
        spanUtils.append("/" + getStringRes(context, R.string.str_unit_hour))
        binding.priceText.text = spanUtils.create()
        //机身原价
        if (goodsDetail.accountMoney.toInt() != 0) {
            val spanOldPrice = SpanFactory.createSpan(goodsDetail.accountMoney, 10, R.color.color_a1a0ab, 10, false)
            spanOldPrice.append("/" + getStringRes(context, R.string.str_unit_hour))

            binding.originalPriceText.text = spanOldPrice.create()
            val paint = binding.originalPriceText.paint
            // Strike-through is added to the existing paint flags.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.originalPriceText.text = ""
        }

        // Tag texts in display order: the low credit tag, if any, comes first, then the account
        // labels; only the adapter below reads this list.
        val mData = ArrayList<String>()
        // The listener is replaced on each bind and captures this call's goodsDetail, so a tap
        // always uses the most recently bound listing.
        binding.accountInfoArea.setOnClickListener {
            mClickItemInfoCallback?.invoke()
            // Route extras are the seat id, a from_page made of a fixed prefix followed by
            // gameName, and GOODS_VIDEO_LIST as the order source.
            RouterProvider.getInstance().build("/rent/game_video_rent_detail")
                .withString("id", goodsDetail.accountSeatId)
                .withString("from_page", "视频流列表-" + goodsDetail.gameName)
                .withInt("orderSource", GoodsSource.GOODS_VIDEO_LIST)
                .navigation(context)
            // Two reports follow the navigation, both keyed by accountSeatId; this first one uses
            // DFContextPotion.currentContext rather than this view's context.
            EventTracking.goodsToOrderStatistic(DFContextPotion.currentContext,
                GoodsToOrderReportBean(businessId = goodsDetail.accountSeatId, eventCode = EventCodeEnum.ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_VIDEO.code, pageLocation = "货架视频列表"))
            EventTracking.eventReport("ug_click_acc", mapOf("goodsId" to goodsDetail.accountSeatId, "exposure" to "货架视频列表"))
        }

        // Strictly below 60 adds the low credit tag: a creditPoint of 59 adds it, and 60 does not.
        if (goodsDetail.creditPoint < 60) {
            mData.add(getStringRes(context, R.string.low_credit_point))
        }

        if (!TextUtils.isEmpty(goodsDetail.accountLabel)) {
            // The !! relies on the isEmpty check above having rejected null; labels are split on
            // commas with no trimming, so "a,b" gives two tags and "a,,b" also gives an empty tag
            // between them.
            for (label in goodsDetail.accountLabel!!.split(",")) {
                mData.add(label)
            }
        }

        //设置标签
        binding.accountTagsRecyclerView.visibility = GONE
        // The list is hidden first so that a listing with no tags also hides tags left from a
        // previous bind; when there are tags, a new layout manager and adapter are built on every
        // call.
        if (mData.isNotEmpty()) {
            binding.accountTagsRecyclerView.visibility = VISIBLE
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            //设置是否换行FlexWrap.NOWRAP:不换行 FlexWrap.WRAP:换行
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //设置主轴排列方式(item横向排列)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            //设置子项如何沿纵轴对齐
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            //设置多个轴线的对齐方式
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            binding.accountTagsRecyclerView.layoutManager = flexboxLayoutManager
            val currentLayoutParams = binding.accountTagsRecyclerView.layoutParams
            binding.accountTagsRecyclerView.layoutParams = currentLayoutParams
            val accountTagAdapter = RentDetailAccountTagAdapter(
                mData
            )
            binding.accountTagsRecyclerView.adapter = accountTagAdapter
            accountTagAdapter.notifyDataSetChanged()
        }

        // Button state is set before favourite state; both read this same goodsDetail.
        updateRentButton(goodsDetail)
        e_2.c("JJEvent_1.1.0", "gameVideo333333 ${goodsDetail.gameName}${goodsDetail.collectStatus}")
        // Only collectStatus 1 counts as favourited; any other value, such as 2, is shown as not
        // favourited.
        updateCollectState(collect = goodsDetail.collectStatus == 1, goodsDetail)

    }
    /**
     * Sets the text and animation progress from collect and writes the outcome back into
     * result.collectStatus, so a status of 2 becomes 0 after this call.
     */
    private fun updateCollectState(collect: Boolean, result: Result) {
        e_2.c("JJEvent_1.1.0", "collect $collect")
        if (collect) {
            binding.collectText.setText(R.string.str_favourite_complete)
            binding.collectAnimation.progress = 1f
            binding.collectAnimation.playAnimation()
            result.collectStatus = 1
        } else {
            // The animation is cancelled before progress is reset to 0, so a running animation
            // does not move the view off the unfavourited frame.
            binding.collectAnimation.cancelAnimation()
            binding.collectText.setText(R.string.str_favourite)
            binding.collectAnimation.progress = 0f
            result.collectStatus = 0
        }
    }

    /**
     * gameStatus is checked first and overrides the listing status: gameStatus 1 with
     * accountSeatStatus 0 still shows maintenance and a disabled button. Only a gameStatus other
     * than 1 or 2 falls through to accountSeatStatus.
     */
    private fun updateRentButton(result: Result) {
        // Fades the actions in only when they are not yet visible. Visibility switches to VISIBLE
        // when the animation starts, and alpha goes from the view's current alpha to 1 over 200
        // ms.
        if (binding.bottomActions.visibility != View.VISIBLE) {
            binding.bottomActions.animate().alpha(1f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    binding.bottomActions.visibility = View.VISIBLE
                }
            }).start()
        }
        when (result.gameStatus) {
            1 -> {
                //游戏维护中
                binding.rentText.isEnabled = false
                binding.rentText.background = ShapeDrawableUtils.disabledShape(context)
                binding.rentText.setText(R.string.str_state_maintenance)
                binding.rentText.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
            }
            2 -> {
                //游戏下架
                binding.rentText.isEnabled = false
                binding.rentText.background = ShapeDrawableUtils.disabledShape(context)
                binding.rentText.setText(R.string.str_state_removed)
                binding.rentText.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
            }
            else -> {
                //按货架商品状态显示
                when (result.accountSeatStatus) {
                    -1 -> {
                        //货架商品下架
                        binding.rentText.isEnabled = false
                        binding.rentText.background = ShapeDrawableUtils.disabledShape(context)
                        binding.rentText.setText(R.string.str_state_removed)
                        binding.rentText.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    }
                    // Status 0 is the only case that enables the button.
                    0 -> {
                        //货架商品在售
                        binding.rentText.isEnabled = true
                        binding.rentText.background = ShapeDrawableUtils.enabledShape(context)
                        binding.rentText.setText(R.string.str_rent_now)
                        binding.rentText.setTextColor(getColorRes(context, R.color.color_df_white))
                    }
                    1 ->{
                        //货架商品租赁中
                        binding.rentText.isEnabled = false
                        // The renting state keeps the button disabled but uses the active shape
                        // with white text, unlike the other disabled states.
                        binding.rentText.background = ShapeDrawableUtils.activeShape(context)
                        binding.rentText.setText(R.string.str_state_renting)
                        binding.rentText.setTextColor(getColorRes(context, R.color.color_df_white))
                    }
                    2 ->{
                        //货架商品投诉中
                        binding.rentText.isEnabled = false
                        binding.rentText.background = ShapeDrawableUtils.disabledShape(context)
                        binding.rentText.setText(R.string.str_state_complaining)
                        binding.rentText.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    }
                    else -> {
                        // Any other listing status, for example 3, shows the generic disabled
                        // text.
                        val disableText = getStringRes(context, R.string.str_rent_disable)
                        binding.rentText.isEnabled = false
                        binding.rentText.background = ShapeDrawableUtils.disabledShape(context)
                        binding.rentText.text = disableText
                        binding.rentText.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    }
                }
            }
        }
    }

}
