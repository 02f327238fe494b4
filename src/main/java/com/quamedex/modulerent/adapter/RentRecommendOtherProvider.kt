/*
 * Shows one account row in a multi-type RecyclerView list: three cover images, a title, the rent
 * price with an optional struck-through original price, a status badge, a rent countdown and a row
 * of tags. convert hands each item to bindItem. bindItem first resets the parts a reused row may
 * carry over, then picks the row's state from gameStatus and, failing that, from
 * accountSeatStatus. A tap on tv_rent_now reaches onChildClick, then onRentNowClick, which logs an
 * analytics event and opens the detail route. When a countdown finishes or is cancelled,
 * resetSeatStatus sets the item's seat status to 0 and asks the adapter to rebind the row.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.arch.core.util.Function
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.entity.isRecommendOther
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import router.RouterProvider
import shape.ShapeDrawableUtils

/**
 * Has no fields of its own; each call works only on the holder and item it is given, plus the list
 * returned by getAdapter().
 */
class RentRecommendOtherProvider : BaseItemProvider<Result>() {

    init {
        // Registering the id is what makes the adapter send taps on tv_rent_now to onChildClick;
        // without it onRentNowClick never runs.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_recommend_other

    /**
     * The owning multi-type adapter uses 4 to choose this provider, so no other provider
     * registered there may return the same value.
     */
    override val itemViewType: Int
        get() = 4

    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.bindItem(item)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        onRentNowClick(helper, view, data, position)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Only a staggered grid has a full-span flag; with any other layout manager this block
        // does nothing.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // Reads the item at the holder's current position in the adapter's shared list, and
            // makes the row span every column when that item reports isRecommendOther.
            val isFullSpan = getAdapter()?.data?.get(holder.bindingAdapterPosition)?.let {
                it.isRecommendOther
            } ?: false
            if (isFullSpan) {
                lp.isFullSpan = true
            }
        }
    }

    private fun BaseViewHolder.bindItem(item: Result) {
        val iv_large_edge =
            (getView<View>(R.id.iv_large_edge) as ImageView).apply {
                loadImage(
                    this@RentRecommendOtherProvider.context,
                    item.getMultiPic2(0).let { if (!TextUtils.isEmpty(it)) it + "?imageView2/1/w/468/h/468" else it },
                    0,
                    R.drawable.pic3_search_big,
                    R.drawable.pic3_search_big
                )
            }
        val iv_small_edge_1 =
            (getView<View>(R.id.iv_small_edge_1) as ImageView).apply {
                loadImage(
                    this@RentRecommendOtherProvider.context,
                    item.getMultiPic2(1).let { if (!TextUtils.isEmpty(it)) it + "?imageView2/1/w/234/h/234" else it },
                    0,
                    R.drawable.pic3_search_small,
                    R.drawable.pic3_search_small
                )
            }
        val iv_small_edge_2 =
            (getView<View>(R.id.iv_small_edge_2) as ImageView).apply {
                loadImage(
                    this@RentRecommendOtherProvider.context,
                    item.getMultiPic2(2).let { if (!TextUtils.isEmpty(it)) it + "?imageView2/1/w/234/h/234" else it },
                    0,
                    R.drawable.pic3_search_small,
                    R.drawable.pic3_search_small
                )
            }
        // A null title becomes an empty string, so a reused row never keeps the previous item's
        // title.
        setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))

        // Builds the main price at size 18 in the money colour. When tradeType is 0, the per-hour
        // unit is appended after a slash. A null tradeType, or any other value, shows the bare
        // price.
        val rent: SpanUtils =
            SpanFactory.createSpan(
                item.rentMoney,
                18,
                R.color.color_df_text_money
            ).apply {
                item.tradeType?.let {
                    if (it == 0)
                        append("/${context.getStringRes(R.string.str_unit_hour)}")
                }
            }

        SpanFactory.createSpan(
            value = item.accountMoney,
        ).create()
        setText(R.id.tv_rent_item_amount, rent.create())
        // The original price appears only when accountMoney converts to a non-zero Int; otherwise
        // the view is hidden.
        if (item.accountMoney.toInt() != 0) {
            SpanFactory.createSpan(
                item.accountMoney,
                10,
                R.color.color_a1a0ab,
                10,
                false
            ).apply {
                item.tradeType?.let {
                    if (it == 0)
                        append("/${context.getStringRes(R.string.str_unit_hour)}")
                }
                // It is made visible again because the else branch hides it on rows that are later
                // reused.
                getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
                getView<TextView>(R.id.tv_price_original).text = this.create()
                // This assignment adds strike-through to the existing paint flags rather than
                // replacing them.
                getView<TextView>(R.id.tv_price_original).paint.flags =
                    getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            getView<TextView>(R.id.tv_price_original).visibility = View.GONE
        }

        val tvRentNow = getView<TextView>(R.id.tv_rent_now)
        // A reused row's label is set anew; the buy and sold branches change it.
        tvRentNow.setText(R.string.str_rent_now)
        // A reused row first drops the countdown, and its listener, of the item it showed before.
        getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        // Because the listener is cleared before stop(), any callback from stopping cannot reach
        // the previous item's onCountdownEnd and reset that item's seat status.
        getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // gameStatus wins: 2 (removed) and 1 (maintenance) disable the button whatever the seat
        // status is. Every other value falls through to the seat-status branch.
        when (item.gameStatus) {
            2 -> {
                getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                tvRentNow.background = ShapeDrawableUtils.disabledShape(context)
                tvRentNow.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
                tvRentNow.isEnabled = false
            }

            1 -> {
                getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                tvRentNow.background = ShapeDrawableUtils.disabledShape(context)
                tvRentNow.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
                tvRentNow.isEnabled = false
            }

            else -> {
                // The seat status picks the badge, the countdown visibility and the button look.
                // Only 0 and -10 leave the button enabled.
                when (item.accountSeatStatus) {
                    2 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_complaining
                        )
                            .setText(
                                R.id.accountRentStatusLabel,
                                R.string.str_state_complaining
                            )
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        // While a seat is under complaint, the button keeps the active shape and
                        // white text but cannot be tapped.
                        tvRentNow.background = ShapeDrawableUtils.activeShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_white))
                        tvRentNow.isEnabled = false
                    }

                    1 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                        // countdown
                        val tvCountdown =
                            getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                        tvCountdown.setTimeMillisInFuture(0)
                        // rentRemainTime is in seconds and is multiplied by 1000 below; for
                        // example, 90 becomes 90000 ms. Zero or a negative value hides the
                        // countdown layout.
                        if (item.rentRemainTime > 0) {
                            getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                            if (tvCountdown.getTimeMillisInFuture() == 0L) {
                                tvCountdown.setEasyCountDownListener(
                                    object : EasyCountDownTextureView.CountDownListener2 {
                                        override fun onStart() {}
                                        override fun onFinish() {
                                            // The listener captures the item bound at this moment.
                                            // When it ends, that item is marked free and the row
                                            // is rebound, so the button turns into an enabled rent
                                            // button.
                                            onCountdownEnd(this@bindItem, item)
                                        }

                                        override fun onCancel() {
                                            onCountdownEnd(this@bindItem, item)
                                        }

                                        override fun onTick(millis: Long) {}
                                    }
                                )
                                tvCountdown.setTimeMillisInFuture(item.rentRemainTime * 1000L)
                                tvCountdown.start()
                            }
                        } else {
                            getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        }
                        tvRentNow.background = ShapeDrawableUtils.activeShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_white))
                        // A renting seat shows the active shape, but the button stays disabled
                        // until the countdown resets the status.
                        tvRentNow.isEnabled = false
                    }

                    0 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        // This is the only state that sets the rent label and enables the button;
                        // the label was already reset above, so this line only repeats it.
                        tvRentNow.setText(R.string.str_rent_now)
                        tvRentNow.background = ShapeDrawableUtils.enabledShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_white))
                        tvRentNow.isEnabled = true
                    }

                    -10 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        tvRentNow.background = ShapeDrawableUtils.enabledShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_white))
                        // Status -10 keeps the button enabled but relabels it as buy.
                        tvRentNow.setText(R.string.str_buy_now)
                        tvRentNow.isEnabled = true
                    }

                    -1 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                        setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        tvRentNow.background = ShapeDrawableUtils.disabledShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
                        tvRentNow.isEnabled = false
                    }

                    // A sold seat has no badge and a disabled button with the sold label, in a
                    // different grey from the other disabled states.
                    11 -> {
                        getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        tvRentNow.background = ShapeDrawableUtils.disabledShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_86868f))
                        tvRentNow.setText(R.string.str_sold)
                        tvRentNow.isEnabled = false
                    }

                    else -> {
                        // Any unlisted seat status hides both the badge and the countdown and
                        // disables the button.
                        getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        tvRentNow.background = ShapeDrawableUtils.disabledShape(context)
                        tvRentNow.setTextColor(context.getColorRes(R.color.color_df_gray_disable_text))
                        tvRentNow.isEnabled = false
                    }
                }
            }
        }

        val attrList = item.accountAttributeBindStatistics
        // Each bind creates a new horizontal layout manager and adapter, so no tag list carries
        // over from the item the row showed before.
        if (attrList.isNotEmpty()) {
            setGone(R.id.accountTagsRV, false)
            val gameAccountTagsRV = getView<RecyclerView>(R.id.accountTagsRV)
            gameAccountTagsRV.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            gameAccountTagsRV.adapter = GameAccountTagAdapter2(attrList)
            // 交互限制 LL标签栏点击穿透限制
            gameAccountTagsRV.setOnTouchListener(TouchClickListener(Function<View, Void> { it.clickItemView(this) }))

        } else {
            // With no attributes the tag list is hidden rather than left showing the tags of a
            // reused row.
            setGone(R.id.accountTagsRV, true)
        }
    }

    private fun onRentNowClick(helper: BaseViewHolder, view: View, item: Result, position: Int) {
        when (view.id) {
            R.id.tv_rent_now -> {
                // 防反复快速跳转
                if (FastClickGuard.isFastClick()) {
                    return
                }
                // The seat id may be null: the analytics map turns it into an empty string, but
                // the route receives it as it is.
                val accountSeatId = item.accountSeatId
                // Navigation happens only when the current activity is a FragmentActivity;
                // otherwise the tap is dropped without logging anything.
                DFContextPotion.currentActivity()?.let {
                    if (it is FragmentActivity) {
                        JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                            JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                            mapOf("hid" to accountSeatId.orEmpty())
                        )
                        // The route gets the seat id, a fixed source-page label and orderSource 1,
                        // and uses the provider's context to navigate.
                        RouterProvider.getInstance()
                            .build("/rent/game_video_rent_detail")
                            .withString("id", accountSeatId)
                            .withString("from_page", "搜索推荐")
                            .withInt("orderSource", 1)
                            .navigation(context)
                    }
                }
            }
        }
    }

    /**
     * The receiver is not used; this only forwards to resetSeatStatus with the holder the listener
     * captured.
     */
    private fun BaseViewHolder.onCountdownEnd(helper: BaseViewHolder, data: Result) {
        resetSeatStatus(helper, data)
    }

    /**
     * Used by the tag list's touch listener to pass a tap on the tags to the whole row's click. It
     * returns null only to satisfy the Function<View, Void> signature.
     */
    private fun View.clickItemView(helper: BaseViewHolder): Void? {
        helper.itemView.performClick()
        return null
    }

    private fun resetSeatStatus(helper: BaseViewHolder, data: Result) {
        try {
            // This changes the shared data object, so the value 0 stays on the item and shapes
            // every later bind of it.
            data.apply { accountSeatStatus = 0 }
            // If the holder is no longer attached to an adapter, the safe call skips the refresh
            // and only the data changes. Any exception is swallowed, and the row then keeps its
            // old look until it is next bound.
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
            // ignore
        }
    }
}
