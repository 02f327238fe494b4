/*
 * Binds one row of a rental account list: a label badge, discount mark, title, three cover images,
 * price lines, a seat-status area with an optional countdown, and a tag list. convert hands each
 * item to bindRentItem, which reads the "zero_active" cache flag once per bind and uses it to
 * choose between a zero-price display with a claim button or the normal rent price. When a renting
 * item's countdown finishes or is cancelled, resetSeatStatus sets the item's seat status to 0 and
 * asks the adapter to rebind that position, so the row comes back through bindRentItem in the
 * available state. Taps on the claim view post the item on an event bus, and touches on the tag
 * list are replayed as clicks on the whole row.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Supplies view type 1 to a multi-item adapter, and layoutId names the three-picture row layout it
 * inflates.
 */
class AccountRentNormalProvider :BaseItemProvider<Result>() {
    init {
        // Registers zeroGetView so that taps on it reach onChildClick instead of the row's own
        // click.
        addChildClickViewIds(R.id.zeroGetView)
    }

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_normal_3_pic

    override fun onChildClick(holder: BaseViewHolder, view: View, item:Result, position:Int) {
        onZeroGetClicked(holder, view, item, position)
    }

    override fun convert(holder:BaseViewHolder, item:Result) {
        bindRentItem(holder, item)
    }

    /**
     * Returns Void? so it fits the androidx Function that TouchClickListener takes at the tag
     * list; it turns a touch on that list into a click on the whole row.
     */
    private fun performItemClick(helper:BaseViewHolder, view:View):Void? {
        helper.itemView.performClick()
        return null
    }

    /**
     * Only zeroGetView is handled, and the tapped item is posted under "active_zero_get" for
     * whatever observes that event.
     */
    fun onZeroGetClicked(helper:BaseViewHolder, view:View, item:Result, position:Int) {
        when(view.id) {
            R.id.zeroGetView -> {
                LiveEventBusHelper.postEvent("active_zero_get", item)
            }
        }
    }

    fun bindRentItem(holder:BaseViewHolder, item:Result) {
        val big_iv = holder.getView<ImageView>(R.id.iv_large_edge)
        val small_iv_1 = holder.getView<ImageView>(R.id.iv_small_edge_1)
        val small_iv_2 = holder.getView<ImageView>(R.id.iv_small_edge_2)


        val systemLabel = holder.getView<RobotoBoldFontTextView>(R.id.systemLable)
        // A missing key reads as -1, so only a stored 0 switches the row to zero-price mode; any
        // other value keeps the normal prices.
        val activeZero = appCache.int(
            "zero_active", -1
        )
        var labelStr: String? = item!!.systemLabel
        // The badge needs both the show flag and a non-empty label. Type 4 replaces the white text
        // colour set first, and types outside 1 to 4 leave whatever background the recycled view
        // already had.
        if (item!!.showSystemLable && labelStr != null && labelStr!!.length > 0) {
            systemLabel.visibility = View.VISIBLE
            systemLabel.setText(labelStr)
            systemLabel.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_df_white
                )
            )
            when (item!!.systemLabelType) {
                1 -> systemLabel.setBackgroundResource(R.drawable.systemlable_fire)
                2 -> systemLabel.setBackgroundResource(R.drawable.systemlable_heart)
                3 -> systemLabel.setBackgroundResource(R.drawable.systemlable_up)
                4 -> {
                    systemLabel.setBackgroundResource(R.drawable.systemlable_views)
                    systemLabel.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_ff5c83
                        )
                    )
                }
            }
        } else {
            systemLabel.visibility = View.GONE
        }

        val ivDiscountMark = holder.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)

        // The mark is only updated outside zero mode; for example, portfolioPriceMaxOff "30" is
        // shown as "-30%".
        if (activeZero != 0) {
            if (item!!.portfolioPriceMaxOff != null && item!!.portfolioPriceMaxOff!!.isNotEmpty()) {
                ivDiscountMark.visibility = View.VISIBLE
                ivDiscountMark.setText("-" + item!!.portfolioPriceMaxOff.toString() + "%")
            } else {
                ivDiscountMark.visibility = View.GONE
            }
        }

        var content = item!!.accountTitle
        // A null title becomes an empty string, so the SpannableString always gets a non-null
        // value.
        if (content == null) {
            content = ""
        }
        val cs = SpannableString(content)
        holder.setText(R.id.tv_rent_introduce, cs)


        var coverUrl: String? = item.getMultiPic2(0)
        // The size query, 342 by 202 here and 170 by 100 for the small images, is appended only to
        // a non-empty URL. An empty URL is passed unchanged together with the pic3 drawables.
        if (!TextUtils.isEmpty(coverUrl)) coverUrl += "?imageView2/1/w/342/h/202"

        big_iv.loadImage(context, coverUrl, 0, R.drawable.pic3_big, R.drawable.pic3_big)
        coverUrl = item.getMultiPic2(1)
        if (!TextUtils.isEmpty(coverUrl)) coverUrl += "?imageView2/1/w/170/h/100"

        small_iv_1.loadImage(context, coverUrl, 0, R.drawable.pic3_small, R.drawable.pic3_small)
        coverUrl = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(coverUrl)) coverUrl += "?imageView2/1/w/170/h/100"

        small_iv_2.loadImage(context, coverUrl, 0, R.drawable.pic3_small, R.drawable.pic3_small)


// 价格显示
        val llContainer = holder.getView<LinearLayout>(R.id.llContainer)
        val tv = holder.getView<RobotoBoldFontTextView>(R.id.zeroGetView)
        val sb: SpanUtils
        // Zero mode shows 0.0 in color_EA654C and reveals the claim view; otherwise the price is
        // rentMoney in the money colour and the claim view is hidden.
        if (activeZero == 0) {
            tv.visibility = View.VISIBLE
            sb = SpanFactory.createSpan(
                0.0, 18, R.color.color_EA654C
            )
        } else {
            tv.visibility = View.GONE
            sb = SpanFactory.createSpan(
                item.rentMoney, 18, R.color.color_df_text_money
            )
        }
        // tradeType 0 adds "/" plus the hour unit string to the price, so a price of 5 is followed
        // by the hour unit.
        if (item!!.tradeType != null && item!!.tradeType == 0) {
            sb.append("/" + getStringRes(context, R.string.str_unit_hour))
        }
        holder.setText(R.id.tv_rent_item_amount, sb.create())

        SpanFactory.createSpan(item.accountMoney, -1, -1, 0, false).create()
        // The crossed-out original price uses accountMoney only when its integer part is nonzero;
        // for example, 0.5 truncates to 0 and hides the line.
        if (item.accountMoney.toInt() != 0) {
            var sb_original: SpanUtils? = SpanFactory.createSpan(
                item.accountMoney, 10, R.color.color_a1a0ab, 10, false
            )
            if (item!!.tradeType != null && item!!.tradeType == 0) {
                sb_original!!.append("/" + getStringRes(context, R.string.str_unit_hour))
            }

            holder.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_rent_value).text = sb_original!!.create()
            holder.getView<TextView>(R.id.tv_rent_value).paint.flags = holder.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.getView<TextView>(R.id.tv_rent_value).visibility = View.GONE
        }

        // In zero mode tv_rent_value is written again with rentMoney, so the normal rent becomes
        // the struck-through price beside the 0.
        if (activeZero == 0) {
            var sb_original = SpanFactory.createSpan(
                item.rentMoney, 10, R.color.color_a1a0ab, 10, false
            )
            if (item!!.tradeType != null && item!!.tradeType == 0) {
                sb_original!!.append("/" + getStringRes(context, R.string.str_unit_hour))
            }

            holder.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_rent_value).text = sb_original!!.create()
            holder.getView<TextView>(R.id.tv_rent_value).paint.flags = holder.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Every bind starts with the claim view disabled; only seat status 0 with gameStatus 0
        // enables it below.
        tv.isEnabled = false
        tv.background =
            ContextCompat.getDrawable(context, R.drawable.shape_active_get_disenable)
        val states = holder.getView<View>(R.id.ll_rentout_status)
        // The previous item's listener goes first, so stopping its countdown does not reset that
        // item's seat status.
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        // Stopping the timer and setting it to 0 keeps a recycled holder from carrying a running
        // countdown into this item.
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setTimeMillisInFuture(0)
        // 加载状态同步处理
        // gameStatus == 0 正常状态的处理 状态区域处理需要该gameStatus为 0
        if (item!!.gameStatus != 0) {
            states.visibility = View.VISIBLE
            holder.setImageResource(
                R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance
            ).setText(
                R.id.accountRentStatusLabel, R.string.str_state_maintenance
            )
            // 隐藏倒计时
            holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
        } else {
            // Seat status 1 shows renting with a countdown, 0 hides the status area and enables
            // the claim view, -1 shows removed, and any other value hides the status area.
            when (item!!.accountSeatStatus) {
                1 -> {
                    states.visibility = View.VISIBLE
                    holder.setImageResource(
                        R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    // 只有账号在租时才有倒计时
                    val countDownTimer = holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    countDownTimer.stop()
                    countDownTimer.setTimeMillisInFuture(0)
                    // 如果数据大于0做处理
                    if (item!!.rentRemainTime > 0) {
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        // The reset just above leaves the time at 0, so the listener is installed
                        // and the countdown starts from rentRemainTime in seconds; for example, 90
                        // becomes 90000 ms.
                        if (countDownTimer.getTimeMillisInFuture() == 0L) {
                            countDownTimer.setEasyCountDownListener(object :
                                EasyCountDownTextureView.CountDownListener2 {
                                override fun onTick(millis: Long) {

                                }

                                override fun onStart() {

                                }

                                // Finishing and cancelling both reset the item, so the row leaves
                                // the renting state either way.
                                override fun onFinish() {
                                    resetSeatStatus(holder, item)
                                }

                                override fun onCancel() {
                                    resetSeatStatus(holder, item)
                                }

                            })
                            countDownTimer.setTimeMillisInFuture(item!!.rentRemainTime * 1000L)
                            countDownTimer.start()
                        }

                    } else {
                        // 隐藏倒计时
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }

                }

                0 -> {
                    // 隐藏倒计时
                    holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    tv.isEnabled = true
                    tv.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_active_get_enable)
                }
                -1 -> {
                    //账号售卖状态
                    states.visibility = View.VISIBLE
                    holder.setImageResource(
                        R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    // 隐藏倒计时
                    holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                else -> {
                    // 隐藏倒计时
                    holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                }
            }
        }


        // Each bind gives the tag list a new FlexboxLayoutManager and adapter, which lays the tags
        // out in wrapping rows, centred vertically.
        val attributes = item!!.accountAttributeBindStatistics
        if (!attributes.isEmpty()) {
            // A recycled row may have been made invisible by the else branch, so the list is shown
            // again here.
            holder.setGone(R.id.accountTagsRV, false)
            val tagsRV = holder.getView<RecyclerView>(R.id.accountTagsRV)
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.alignItems = AlignItems.CENTER
            //设置主轴对齐方式;
            layoutManager.justifyContent = JustifyContent.FLEX_START
            tagsRV.layoutManager = layoutManager
            tagsRV.adapter = GameAccountTagAdapter2(attributes)
            tagsRV.setOnTouchListener(TouchClickListener(Function<View, Void> { view -> this@AccountRentNormalProvider.performItemClick(holder, view) }))

        } else {
            // INVISIBLE keeps the space the tag list takes up, so the row height does not shrink
            // when there are no tags.
            holder.getView<View>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }

    /**
     * Changes the item itself, so the rebind requested here and any later bind take the
     * seat-status 0 branch. A null bindingAdapter skips the refresh without error.
     */
    private fun resetSeatStatus(holder: BaseViewHolder, item: Result) {
        try {
            item!!.accountSeatStatus = 0
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        } catch (e: Exception) {
            // 忽略刷新异常
        }
    }
}
