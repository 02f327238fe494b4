/*
 * Binds the card row for recommended accounts in a multi-provider list: three cover images, a
 * title, an hourly price with an optional struck-through original price, a status badge, an action
 * button and a horizontal strip of attribute tags. convert hands each Result to bindAccountCard,
 * which first resets state a recycled holder may carry and then picks a layout branch from
 * gameStatus and, after that, from accountSeatStatus. A running rental starts a countdown. When
 * the countdown finishes or is cancelled, it sets the item's seat status to 0 and asks the adapter
 * to rebind the row, so the same bind path redraws it as rentable. Taps on the rent button reach
 * onChildClick, which logs an analytics event and routes to a detail page.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Paint
import router.RouterProvider
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.entity.isRecommendValor
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import shape.ShapeDrawableUtils

class RentRecommendValorProvider : BaseItemProvider<Result>() {
    init {
        // Registering this id is what makes the adapter deliver the button's taps to onChildClick;
        // no other view in the row is routed there.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    /**
     * The multi-provider adapter picks this provider for items whose view type is 3.
     */
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_recommend_valor

    override fun convert(helper: BaseViewHolder, item: Result) {
        bindAccountCard(helper, item)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, item: Result, position: Int) {
        onRentNowClick(helper, view, item, position)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Only staggered-grid rows are changed: the item at the holder's current position is
        // looked up in the adapter data, and a Result flagged isRecommendValor spans every column.
        // A missing adapter or a non-Result entry gives null, and the span is then left as it was.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val result = getAdapter()?.data?.get(holder.bindingAdapterPosition) as? Result
            val fullSpan = result?.isRecommendValor == true
            if (fullSpan) {
                layoutParams.isFullSpan = true
            }
        }
    }

    private fun bindAccountCard(helper: BaseViewHolder, item: Result) {
        val rentCover1 = helper.getView<ImageView>(R.id.iv_large_edge)
        val rentCover2 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val rentCover3 = helper.getView<ImageView>(R.id.iv_small_edge_2)

        // Each cover uses its own picture index: 0 for the large view, and 1 and 2 for the two
        // small ones. The size query is appended only when a URL exists, so a null or empty value
        // is passed on unchanged instead of becoming a bare query string.
        var cover1Url = item.getMultiPic2(0)
        if (!cover1Url.isNullOrEmpty()) {
            cover1Url += "?imageView2/1/w/468/h/276"
        }

        rentCover1.loadImage(context, cover1Url,
            0,
            R.drawable.pic3_search_big2,
            R.drawable.pic3_search_big2
        )

        var cover2Url = item.getMultiPic2(1)
        if (!cover2Url.isNullOrEmpty()) {
            cover2Url += "?imageView2/1/w/232/h/137"
        }
        rentCover2.loadImage(context, cover2Url,
            0,
            R.drawable.pic3_search_small2,
            R.drawable.pic3_search_small2
        )

        var cover3Url = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(cover3Url)) {
            cover3Url += "?imageView2/1/w/232/h/137"
        }
        rentCover3.loadImage(context, cover3Url,
            0,
            R.drawable.pic3_search_small2,
            R.drawable.pic3_search_small2
        )
        // A null or empty title writes an empty string, so a reused row never keeps the previous
        // item's text.
        if (!item.accountTitle.isNullOrEmpty()) {
            helper.setText(
                R.id.tv_rent_introduce,
                SpannableString(item.accountTitle ?: "")
            )
        } else {
            helper.setText(R.id.tv_rent_introduce, "")
        }

        // The rent price is styled at size 18 in the money colour and gets a per-hour unit suffix
        // taken from string resources.
        val moneyBuilder = SpanFactory
            .createSpan(
                item.rentMoney,
                18,
                R.color.color_df_text_money
            )
            .also {
                it.append("/${getStringRes(context, R.string.str_unit_hour)}")
            }
        val originalSb = SpanFactory
            .createSpan(item.accountMoney).create()
        helper.setText(R.id.tv_rent_item_amount, moneyBuilder.create())

        // A non-zero account price shows as a smaller grey original price with the same unit
        // suffix; a zero price sets the view to GONE so it takes no space.
        if (item.accountMoney.toInt() != 0) {
            val originalPriceSb = SpanFactory
                .createSpan(item.accountMoney, 10, R.color.color_a1a0ab, 10, false)
                .also {
                    it.append("/${getStringRes(context, R.string.str_unit_hour)}")
                }.create()
            helper.getView<TextView>(R.id.tv_price_original)
                .visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_price_original)
                .text = originalPriceSb
            // Strike-through is added while every other paint flag on the view is kept.
            helper.getView<TextView>(R.id.tv_price_original).paint.flags =
                helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            helper.getView<TextView>(R.id.tv_price_original)
                .visibility = View.GONE
        }


        val buttonView = helper.getView<TextView>(R.id.tv_rent_now)
        // A reused row's label is set anew; the buy and sold branches change it.
        buttonView.setText(R.string.str_rent_now)
        // A reused row first drops the countdown, and its listener, of the item it showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // gameStatus is checked first: values 1 and 2 show a badge, hide the countdown and disable
        // the button whatever accountSeatStatus says, and any other value falls through to the
        // seat-status switch.
        when (item.gameStatus) {
            1 -> {//维护中
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE

                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_maintenance
                )
                    .setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_maintenance
                    )
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                // A disabled shape, grey text and isEnabled false together make the button inert.
                buttonView.background = ShapeDrawableUtils.disabledShape(context)
                buttonView.setTextColor(
                    getColorRes(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )
                buttonView.isEnabled = false
            }

            2 -> {//已下架
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE

                helper.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_removed
                )
                    .setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_removed
                    )

                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                buttonView.background = ShapeDrawableUtils.disabledShape(context)
                buttonView.setTextColor(
                    getColorRes(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )
                buttonView.isEnabled = false
            }

            else -> {//游戏正常
                // Each seat-status branch writes the badge visibility, countdown visibility,
                // button shape, text colour and enabled state, so no value from a reused row is
                // carried over.
                when (item.accountSeatStatus) {
                    //出租中 剩余时间
                    1 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE

                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_renting
                        )
                        helper.setText(R.id.accountRentStatusLabel, R.string.str_state_renting)

                        val countDownView = helper.getView<EasyCountDownTextureView>(
                            R.id.rent_countdown_time
                        )
                        // The zero check below tests this value, so a bind with time remaining
                        // sets up its own listener and starts its own countdown.
                        countDownView.setTimeMillisInFuture(0)
                        // A remaining time of 0 or less hides the countdown layout and starts
                        // nothing.
                        if (item.rentRemainTime > 0) {
                            helper.getView<View>(R.id.rent_countdown_layout).visibility =
                                View.VISIBLE

                            if (countDownView.getTimeMillisInFuture() == 0L) {

                                countDownView.setEasyCountDownListener(object :
                                    EasyCountDownTextureView.CountDownListener2 {
                                    override fun onStart() {

                                    }

                                    override fun onTick(millisUntilFinished: Long) {

                                    }

                                    // Finish and cancel both lead to the same refresh; onStart and
                                    // onTick are left empty.
                                    override fun onFinish() {
                                        refreshAfterCountdown(
                                            helper,
                                            item
                                        )
                                    }

                                    override fun onCancel() {
                                        refreshAfterCountdown(
                                            helper,
                                            item
                                        )
                                    }
                                })

                                // rentRemainTime is converted from seconds to milliseconds, so 90
                                // becomes 90000.
                                countDownView.setTimeMillisInFuture(item.rentRemainTime * 1000L)

                                countDownView.start()
                            }
                        } else {
                            helper.getView<View>(
                                R.id.rent_countdown_layout
                            ).visibility = View.GONE
                        }
                        buttonView.background = ShapeDrawableUtils.activeShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_white
                            )
                        )
                        // While the account is rented, the button keeps the active shape and white
                        // text but cannot be tapped.
                        buttonView.isEnabled = false
                    }

                    //投诉中
                    2 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_complaining
                        )
                            .setText(
                                R.id.accountRentStatusLabel,
                                R.string.str_state_complaining
                            )

                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                        buttonView.background = ShapeDrawableUtils.activeShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_white
                            )
                        )
                        buttonView.isEnabled = false
                    }

                    //已下架
                    -1 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE

                        helper.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(
                                R.id.accountRentStatusLabel,
                                R.string.str_state_removed
                            )

                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        buttonView.background = ShapeDrawableUtils.disabledShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        buttonView.isEnabled = false
                    }

                    //可租
                    0 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility =
                            View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility =
                            View.GONE

                        // Only statuses 0 and -10 enable the button, and a disabled view does not
                        // deliver clicks, so only those rows can reach the routing in
                        // onRentNowClick.
                        buttonView.background = ShapeDrawableUtils.enabledShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_white
                            )
                        )
                        buttonView.isEnabled = true
                    }

                    //可购买
                    -10 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility =
                            View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility =
                            View.GONE

                        buttonView.background = ShapeDrawableUtils.enabledShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_white
                            )
                        )
                        // This branch and the sold branch are the only ones that replace the label
                        // set before the switch.
                        buttonView.text =
                            context.resources.getText(R.string.str_buy_now)
                        buttonView.isEnabled = true
                    }

                    //已售出
                    11 -> {
                        helper.getView<View>(R.id.ll_rentout_status).visibility =
                            View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility =
                            View.GONE

                        buttonView.background = ShapeDrawableUtils.disabledShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_86868f
                            )
                        )
                        buttonView.text = context.resources.getText(R.string.str_sold)

                        buttonView.isEnabled = false
                    }

                    else -> {
                        // Any seat status not listed above hides both status views and disables
                        // the button.
                        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                        buttonView.background = ShapeDrawableUtils.disabledShape(context)
                        buttonView.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        buttonView.isEnabled = false
                    }
                }
            }
        }

        val data = item.accountAttributeBindStatistics

        // On every bind the tag strip gets a fresh horizontal layout manager and a new
        // GameAccountTagAdapter2 over the list; an empty list hides the strip instead.
        if (data.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            helper.getView<RecyclerView>(R.id.accountTagsRV).apply {
                layoutManager = LinearLayoutManager(
                    this@RentRecommendValorProvider.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = GameAccountTagAdapter2(
                    data
                )
                // Touches on the strip are turned into a click on the whole row, so tapping the
                // tags acts like tapping the card. The function returns null because its declared
                // result type is Void.
                setOnTouchListener(
                    TouchClickListener(Function<View, Void> {
                        performItemClick(helper, it)
                        null
                    })
                )
            }
        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }
    }

    /**
     * The view argument is not used; only the holder's itemView is clicked, which fires the row's
     * own click handling.
     */
    private fun performItemClick(helper: BaseViewHolder, view: View) {
        //执行条目的点击事件
        helper.itemView.performClick()
    }

    private fun onRentNowClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        // Only the rent button is handled, and FastClickGuard drops rapid repeat taps before
        // anything is logged or opened.
        if (view.id == R.id.tv_rent_now) {
            //需要防快速重复点击
            if (FastClickGuard.isFastClick()) {
                return
            }
            val goodId = data.accountSeatId
            val activity = DFContextPotion.currentActivity()
            // Navigation needs a current activity that is a FragmentActivity; otherwise the tap
            // does nothing, and the analytics event is skipped as well.
            if (activity != null) {
                if (activity is FragmentActivity) {
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                        JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                        mapOf("hid" to goodId)
                    )
                    // The detail route receives the seat id, a fixed source page and an
                    // orderSource of 1. Navigation uses the provider's context, not the activity
                    // looked up above.
                    RouterProvider.getInstance()
                        .build("/rent/game_video_rent_detail")
                        .withString("id", goodId)
                        .withString("from_page", "搜索推荐")
                        .withInt("orderSource", 1)
                        .navigation(context)
                }
            }
        }
    }

    /**
     * Runs from the countdown listener. Setting the status to 0 makes the next bind take the
     * rentable branch, and notifyItemChanged triggers that bind at the holder's current position.
     * Any exception is swallowed, so a failed refresh leaves the row as it was drawn.
     */
    private fun refreshAfterCountdown(helper: BaseViewHolder, item: Result) {
        try {
            item.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {

        }
    }
}
