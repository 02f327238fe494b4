/*
 * Fills one row of a multi-type rental list with the six-picture layout for a Result, and handles
 * the zero-price button inside that row. `convert` hands each bind to `bindRentItem`. That method
 * sets, in order, the system label, discount badge, title, six images, prices, rent status,
 * countdown and attribute tags. It reads the cached "zero_active" flag on every bind, and that
 * flag decides both the price text and whether the zero-price button shows. When a running
 * countdown finishes or is cancelled, `refreshItem` sets the item's seat status to 0 and asks the
 * adapter to rebind the row, so `bindRentItem` runs again with the new state.
 */
package com.quamedex.modulerent.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
 * 账号出租列表项（六图样式）
 */
class AccountRentItemProvider : BaseItemProvider<Result>() {

    init {
        // Registering the id lets `onChildClick` receive taps on the zero-price button; without
        // it, the button's taps are not routed to this provider.
        addChildClickViewIds(R.id.zeroGetView)
    }


    /**
     * The host adapter sends only items of view type 2 to this provider, so this value must match
     * the type it assigns.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.rent_rv_item_account_rent_normal_6_pic

    /**
     * Rows are recycled, so each section sets visibility, text or background for the item being
     * bound; a value a branch leaves alone keeps what the previous item set.
     */
    fun bindRentItem(helper: BaseViewHolder, item: Result) {
        val iv_large_edge = helper.getView<ImageView>(R.id.iv_large_edge)
        val iv_small_edge_1 = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val iv_small_edge_2 = helper.getView<ImageView>(R.id.iv_small_edge_2)
        val iv_small_edge_3 = helper.getView<ImageView>(R.id.iv_small_edge_3)
        val iv_small_edge_4 = helper.getView<ImageView>(R.id.iv_small_edge_4)
        val iv_small_edge_5 = helper.getView<ImageView>(R.id.iv_small_edge_5)
        val iv_discount_mark = helper.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)
        //系统标签
        val systemLabel = item.systemLabel
        val showSystemLable = item.showSystemLable
        // The label shows only when the flag is true and the text is non-null and non-empty;
        // otherwise the view is hidden.
        if (showSystemLable && systemLabel != null && systemLabel.isNotEmpty()) {
            helper.getView<RobotoBoldFontTextView>(R.id.systemLable).visibility = View.VISIBLE
            helper.getView<RobotoBoldFontTextView>(R.id.systemLable).text = systemLabel
            // White is set first so that type 4 can replace it with pink; types 1 to 3 change only
            // the background.
            helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                .setTextColor(ContextCompat.getColor(context, R.color.color_df_white))
            // Any type other than 1 to 4 sets no background here.
            when (item.systemLabelType) {
                1 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                    .setBackgroundResource(R.drawable.systemlable_fire)

                2 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                    .setBackgroundResource(R.drawable.systemlable_heart)

                3 -> helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                    .setBackgroundResource(R.drawable.systemlable_up)

                4 -> {
                    helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                        .setBackgroundResource(R.drawable.systemlable_views)
                    helper.getView<RobotoBoldFontTextView>(R.id.systemLable)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_ff5c83))
                }

            }
        } else {
            helper.getView<RobotoBoldFontTextView>(R.id.systemLable).visibility = View.GONE
        }
        //是否为0元购活动（0为活动中）
        val zeroActive = appCache.int("zero_active", -1)
        // A missing cache key gives -1, which counts as "not active", so the discount badge is
        // handled. For example, a max-off value of "30" shows as "-30%".
        if (zeroActive != 0) {
            if (item.portfolioPriceMaxOff != null && item.portfolioPriceMaxOff!!.isNotEmpty()) {
                iv_discount_mark.visibility = View.VISIBLE
                iv_discount_mark.text = "-" + item.portfolioPriceMaxOff + "%"
            } else {
                iv_discount_mark.visibility = View.GONE
            }
        }
        helper.setText(
            R.id.tv_rent_introduce,
            SpannableString(item.accountTitle ?: "")
        )
        // Each slot takes its picture by index 0 to 5. The large slot adds a 228 by 228 image
        // query and the small slots add 114 by 114. A null or empty path is passed without a
        // query, with the placeholder drawable given for both fallback arguments of `loadImage`.
        var path: String?
        path = item.getMultiPic2(0)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/228/h/228"
        }
        iv_large_edge.loadImage(context, path, 0, R.drawable.pic6_big, R.drawable.pic6_big)
        path = item.getMultiPic2(1)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/114/h/114"
        }
        iv_small_edge_1.loadImage(context, path, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        path = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/114/h/114"
        }
        iv_small_edge_2.loadImage(context, path, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        path = item.getMultiPic2(3)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/114/h/114"
        }
        iv_small_edge_3.loadImage(context, path, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        path = item.getMultiPic2(4)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/114/h/114"
        }
        iv_small_edge_4.loadImage(context, path, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        path = item.getMultiPic2(5)
        if (!TextUtils.isEmpty(path)) {
            path = "$path?imageView2/1/w/114/h/114"
        }
        iv_small_edge_5.loadImage(context, path, 0, R.drawable.pic6_small, R.drawable.pic6_small)

        val llContainer = helper.getView<LinearLayout>(R.id.llContainer)
        val zeroGetView = helper.getView<RobotoBoldFontTextView>(R.id.zeroGetView)

        // While the zero-price event is active, the main price is 0.0 in the accent color;
        // otherwise it is `rentMoney` in the normal money color, both at size 18.
        val builder: SpanUtils
        if (zeroActive == 0) {
            zeroGetView.visibility = View.VISIBLE
            builder = SpanFactory.createSpan(0.0, 18, R.color.color_EA654C)
        } else {
            //非0元购活动-默认隐藏
            zeroGetView.visibility = View.GONE
            builder = SpanFactory.createSpan(item.rentMoney, 18, R.color.color_df_text_money)
        }
        // Trade type 0 is priced per hour. For example, `rentMoney` 12.5 with type 0 reads "12.5/"
        // followed by the hour unit string; a null type adds nothing.
        if (item.tradeType != null && item.tradeType == 0) {
            //小时据金额
            builder.append("/${context.getStringRes(R.string.str_unit_hour)}")
        }
        helper.setText(R.id.tv_rent_item_amount, builder.create())
        // The struck-through original price shows only when `accountMoney` truncated to Int is
        // non-zero. For example, 0.5 becomes 0 and hides it, while 35.8 becomes 35 and shows
        // "35.8".
        if (item.accountMoney.toInt() != 0) {
            //原价
            val value = SpanFactory.createSpan(item.accountMoney, 10, R.color.color_a1a0ab, 10, false)
            if (item.tradeType != null && item.tradeType == 0) {
                //小时据金额
                value.append("/${context.getStringRes(R.string.str_unit_hour)}")
            }
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_rent_value).text = value.create()
            // ORing keeps the paint's other flags. The strike-through flag is added here and in
            // the zero-price block.
            helper.getView<TextView>(R.id.tv_rent_value).paint.flags = helper.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            //原价
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.GONE
        }
        // This block runs after the original-price block, so during the zero-price event it
        // overwrites that text. `rentMoney` then appears struck through next to the 0.0 price.
        if (zeroActive == 0) {
            //原价
            val value = SpanFactory.createSpan(item.rentMoney, 10, R.color.color_a1a0ab, 10, false)
            if (item.tradeType != null && item.tradeType == 0) {
                //小时据金额
                value.append("/${context.getStringRes(R.string.str_unit_hour)}")
            }
            helper.getView<TextView>(R.id.tv_rent_value).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_rent_value).text = value.create()
            helper.getView<TextView>(R.id.tv_rent_value).paint.flags = helper.getView<TextView>(R.id.tv_rent_value).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        //默认不可点击
        zeroGetView.isEnabled = false
        // The button starts disabled on every bind. Only gameStatus 0 together with seat status 0
        // enables it below.
        zeroGetView.background = ContextCompat.getDrawable(context, R.drawable.shape_active_get_disenable)

        // A reused row first drops the countdown, and its listener, of the item it showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        // The listener is cleared before `stop()`, so stopping the countdown of a recycled row's
        // previous item cannot reach that item's `refreshItem` through `onCancel`.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // A non-zero `gameStatus` shows the maintenance state and wins over any seat status; the
        // button stays disabled.
        if (item.gameStatus != 0) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            //账号维护中
            helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)
                .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
            zeroGetView.background = ContextCompat.getDrawable(context, R.drawable.shape_active_get_disenable)
        } else {
            // Seat status 0 leaves the row free and clickable. Status 1 shows renting with a
            // countdown. Status -1 shows removed. Statuses 11, -10 and any other value hide both
            // the status and the countdown.
            when (item.accountSeatStatus) {
                0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    zeroGetView.isEnabled = true//可点击
                    zeroGetView.background = ContextCompat.getDrawable(context, R.drawable.shape_active_get_enable)
                }

                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    //账号租赁中
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    val countDownTv = helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    // Setting 0 first means the check below passes whenever the view reports back
                    // the value it was given.
                    countDownTv.setTimeMillisInFuture(0)
                    //当倒计时是0，视图不显示
                    if (item.rentRemainTime <= 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countDownTv.getTimeMillisInFuture() == 0L) {
                            // The listener is attached before `start()`, so the end or cancel of
                            // this countdown marks the item free through `refreshItem`.
                            countDownTv.setEasyCountDownListener(object : EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {
                                }

                                override fun onFinish() {
                                    refreshItem(helper, item)
                                }

                                override fun onCancel() {
                                    refreshItem(helper, item)
                                }

                                override fun onTick(millis: Long) {
                                }
                            })
                            countDownTv.setTimeMillisInFuture(item.rentRemainTime * 1000)
                            countDownTv.start()
                        }
                    }
                }

                11 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                -10 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    //账号已移除
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }

                else -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
            }
        }
        // At most the first three attributes are shown. For example, five attributes give indices
        // 0 to 2. `subList` returns a view of the original list, not a copy.
        val accountAttrs =
            if (item.accountAttributeBindStatistics.size > 3) item.accountAttributeBindStatistics.subList(0, 3) else item.accountAttributeBindStatistics
        if (accountAttrs != null && !accountAttrs.isEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new layout manager and adapter are built on every bind. Tags wrap onto as many
            // left-aligned rows as needed, centered on the cross axis.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            // flexWrap 定义子项是否应单行或多行显示的属性
            // FLEX_WRAP_NOWRAP ：默认值。所有的flex子项都显示到一行中
            // FLEX_WRAP_WRAP : 子项将根据需要在尽可能多的行上进行扩展，当扩展到一行，justify_content定位到一行内部。
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            // flexDirection
            // FLEX_DIRECTION_ROW从左向右，从上到下
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            // 对齐方式，指定了flex容器内，项目沿着相对于flex容器交叉轴的对齐方式
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            //主轴对齐方式
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            accountTagsRV.layoutManager = flexboxLayoutManager
            val gameAccountTagAdapter = GameAccountTagAdapter2(accountAttrs)
            accountTagsRV.adapter = gameAccountTagAdapter
            // Touches on the tag list are forwarded as a click on the whole row, so tapping a tag
            // behaves like tapping the row; the lambda's null is its required return value.
            val itemTouchListener = TouchClickListener { helper.itemView.performClick(); null }
            accountTagsRV.setOnTouchListener(itemTouchListener)
        } else {
            // INVISIBLE keeps the tag area's space, so rows with and without tags keep the same
            // height.
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }

    }

    override fun convert(helper: BaseViewHolder, item: Result) {
        bindRentItem(helper, item)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: Result,
        position: Int
    ) {
        // The whole Result of the tapped row is posted under "active_zero_get". This happens only
        // when the button was enabled, since a disabled view does not deliver clicks.
        when (view.id) {
            R.id.zeroGetView -> {
                LiveEventBusHelper.postEvent("active_zero_get", data)
            }
        }
    }

    /**
     * Sets the seat status to 0 and asks the owning adapter to rebind the row at its current
     * position. The rebind then hides the status, stops the countdown and enables the button. Any
     * exception from the notify call is ignored.
     */
    private fun refreshItem(helper: BaseViewHolder, item: Result): Unit {
        try {
            item.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {

        }
    }

}
