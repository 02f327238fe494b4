/*
 * Binds a rental account Result into a three-picture list row and sends taps on its rent button to
 * a detail page. convert casts each item to Result and hands it to bindAccountData, which loads
 * the pictures, builds the discounted and struck-through prices, picks the status bar, rent button
 * and countdown from gameStatus and then accountSeatStatus, fills the tag list and shows the
 * percent-off badge. When a running countdown finishes or is cancelled, it sets the item's
 * accountSeatStatus to 0 and asks the adapter to rebind the row. onChildClick, enabled for the
 * rent button in init, casts the item and passes it to onRentClick, which guards fast taps,
 * reports analytics and navigates.
 */
package com.quamedex.modulerent.adapter

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.DecimalUtils
import com.quamedex.libcommon.utils.FastClickGuard
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.google.android.material.imageview.ShapeableImageView
import router.RouterProvider
import shape.ShapeDrawableUtils

/**
 * Row provider for a multi-type adapter; every item it receives must be a Result, because both
 * convert and onChildClick cast without checking.
 */
class AccountRentProvider : BaseItemProvider<Any>() {

    init {
        // Only tv_rent_now is registered, so onChildClick never fires for the tag list, pictures
        // or other child views.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    override val layoutId: Int
        get() = R.layout.active_normal_three_pic_view

    /**
     * The multi-type adapter routes items whose view type is 1 to this provider and its layout.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(
        holder: BaseViewHolder,
        data: Any,
    ) {
        // A non-Result item throws ClassCastException here, not a silent skip.
        holder.bindAccountData(data as Result)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: Any,
        position: Int,
    ) {
        onRentClick(helper, view, data as Result, position)
    }

    fun BaseViewHolder.bindAccountData(item: Result) {
        val iv1 = getView<ShapeableImageView>(R.id.iv_large_edge)
        val iv2 = getView<ShapeableImageView>(R.id.iv_small_edge_1)
        val iv3 = getView<ShapeableImageView>(R.id.iv_small_edge_2)

        // The sizing query is appended only to non-empty URLs, so an empty entry reaches loadImage
        // unchanged; the large picture asks for 468 and the two small ones for 234.
        val pic1Url = item.getMultiPic2(0).let { if (TextUtils.isEmpty(it)) it else it + "?imageView2/1/w/468/h/468" }
        val pic2Url = item.getMultiPic2(1).let { if (TextUtils.isEmpty(it)) it else it + "?imageView2/1/w/234/h/234" }
        val pic3Url = item.getMultiPic2(2).let { if (TextUtils.isEmpty(it)) it else it + "?imageView2/1/w/234/h/234" }

        iv1.loadImage(context, pic1Url, 0, R.drawable.pic3_search_big, R.drawable.pic3_search_big)
        iv2.loadImage(context, pic2Url, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)
        iv3.loadImage(context, pic3Url, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)

        setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))
        // A null or empty portfolioPriceMaxOff shows the undiscounted price; other non-numeric
        // text throws on parsing. Example:
        // rentMoney 10.0 with "0.8" shows 8.0.
        val builder: SpanUtils = SpanFactory.createSpan(
            item.rentMoney * item.portfolioPriceMaxOff.let { if (it.isNullOrEmpty()) 1.0 else it.toDouble() },
            18,
            R.color.color_df_text_money
        )
        // Only tradeType 0 gets the per-hour unit on the discounted price, while the
        // struck-through original price always gets it.
        if (item.tradeType == 0) {
            builder.append("/" + getStringRes(context, R.string.str_unit_hour))
        }
        setText(R.id.tv_rent_item_amount, builder.create())

        // Original price at size 10 in gray; it is set visible on every bind, even when there is
        // no discount.
        val createSpan: SpanUtils = SpanFactory.createSpan(
            item.rentMoney,
            10, R.color.color_a1a0ab, 10, false
        )
        createSpan.append("/" + getStringRes(context, R.string.str_unit_hour))
        val tvPriceOriginal = getView<TextView>(R.id.tv_price_original)
        tvPriceOriginal.visibility = View.VISIBLE
        tvPriceOriginal.text = createSpan.create()
        (tvPriceOriginal.paint).flags = tvPriceOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        val rentNow: TextView = getView(R.id.tv_rent_now)
        // Every bind resets the gray background first, because only the -10/0 branch below
        // replaces it with the colored gradient and a reused row would otherwise keep it.
        rentNow.background =
            ShapeDrawableUtils.createGradientDrawable(
                context,
                R.dimen.dp20,
                R.color.color_E1E1E1,
                R.color.color_CECECE
            )
        // A reused row first drops the countdown, and its listener, of the item it showed before.
        getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // gameStatus is checked first, so statuses 1 and 2 disable the button whatever
        // accountSeatStatus says; only the else case consults the seat status.
        when (item.gameStatus) {
            1 -> {
                // 状态栏展示维护中
                getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance).setText(
                    R.id.accountRentStatusLabel,
                    R.string.str_state_maintenance
                )
                getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                rentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                rentNow.isEnabled = false
            }

            2 -> {
                // 2-已下柜
                // 状态栏展示已下架
                getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed).setText(
                    R.id.accountRentStatusLabel,
                    R.string.str_state_removed
                )
                getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                rentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                rentNow.isEnabled = false
            }

            else -> when (item.accountSeatStatus) {
                // -1-删除 已下架
                -1 -> {
                    // 状态栏展示已下架
                    getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_removed
                    )
                    getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    rentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    rentNow.isEnabled = false
                }

                // 0 默认 可以租
                -10, 0 -> {
                    // 状态栏隐藏
                    getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    rentNow.background =
                        ShapeDrawableUtils.createGradientDrawable(
                            context,
                            R.dimen.dp20,
                            R.color.color_F1B45F,
                            R.color.color_E03954
                        )
                    rentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    rentNow.isEnabled = true
                }
                // 1-出租中
                1 -> {
                    // 状态栏展示租赁中
                    getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_renting
                    )
                    val rentCountdown = getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    // The stored time is cleared to zero before the check below, which starts a
                    // new countdown only when the stored time reads zero.
                    rentCountdown.setTimeMillisInFuture(0L)
                    if (item.rentRemainTime > 0) {
                        getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (rentCountdown.getTimeMillisInFuture() == 0L) {
                            rentCountdown.setEasyCountDownListener(object : EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {
                                }

                                override fun onFinish() {
                                    // Finishing or cancelling resets the seat to 0, so the rebind
                                    // moves the row into the rentable branch with the button
                                    // enabled.
                                    resetSeatStatus(item)
                                }

                                override fun onCancel() {
                                    resetSeatStatus(item)
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                }
                            })
                            // rentRemainTime is multiplied by 1000 to give milliseconds, for
                            // example 90 becomes 90000, and a value of 0 or less hides the
                            // countdown instead.
                            rentCountdown.setTimeMillisInFuture(item.rentRemainTime.let { it * 1000 })
                            rentCountdown.start()
                        }
                    } else {
                        getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                    rentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    rentNow.isEnabled = false
                }
                // 2-投诉中
                2 -> {
                    // 状态栏展示投诉中
                    getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_complaining).setText(
                        R.id.accountRentStatusLabel,
                        R.string.str_state_complaining
                    )
                    getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    rentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    rentNow.isEnabled = false
                }

                11 -> {
                    getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    rentNow.setTextColor(getColorRes(context, R.color.color_86868f))
                    rentNow.isEnabled = false
                }

                else -> {
                    // 状态栏隐藏
                    getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    rentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    rentNow.isEnabled = false
                }
            }
        }

        // A non-empty list gets a horizontal layout manager and a new adapter on every bind.
        val tags = item.accountAttributeBindStatistics
        if (tags.isNotEmpty()) {
            setGone(R.id.accountTagsRV, false)
            val accountTagsRV: RecyclerView = getView(R.id.accountTagsRV)
            accountTagsRV.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            accountTagsRV.adapter = GameAccountTagAdapter2(tags)
            accountTagsRV.setOnTouchListener(
                TouchClickListener(
                    Function<View, Void?> {
                        itemView.performClick()
                        null
                    }
                )
            )
        } else {
            // 隐藏属性列表
            setGone(R.id.accountTagsRV, true)
        }

        val numView = getView<RobotoBoldFontTextView>(R.id.offNum)
        val linearLayout = getView<LinearLayout>(R.id.mark_layout)
        // Hides the badge for a null or empty value, which is the same case the price code above
        // treats as no discount.
        if (null == item.portfolioPriceMaxOff || item.portfolioPriceMaxOff!!.length <= 0) {
            linearLayout.visibility = View.GONE
        } else {
            linearLayout.visibility = View.VISIBLE
            val s =
                "TAG--   maxOff -->" + item.portfolioPriceMaxOff!!.toDouble() + "   +   item.portfolioPriceMaxOff -> " + item
                    .portfolioPriceMaxOff + " "
            // Prints the raw and parsed values to standard output on every bind of a discounted
            // row.
            println(s)
            // The percent is 100 minus the factor times 100, truncated by toInt; for example "0.8"
            // gives 100 - 80 = 20 and shows "20", while "1" shows "0".
            val percentOff =
                DecimalUtils.subtract2(100.0, item.portfolioPriceMaxOff!!.toDouble().times(100))
                    .toInt()
            numView.text = "$percentOff"
        }
    }

    /**
     * Only delegates to the base class and adds no behavior.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Mutates the shared Result, so the new status stays in the list data and is read by the
     * rebind that notifyItemChanged triggers.
     */
    private fun BaseViewHolder.resetSeatStatus(account: Result) {
        try {
            account.accountSeatStatus = 0
            // Nothing is notified when the holder has no binding adapter, and any exception from
            // the update is ignored.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * Handles only tv_rent_now; clicks from any other view fall into the empty else branch.
     */
    fun onRentClick(
        baseViewHolder: BaseViewHolder,
        view: View,
        entity: Result,
        position: Int,
    ) {
        when (view.id) {
            R.id.tv_rent_now -> {

                // 快速点击拦截
                if (FastClickGuard.isFastClick()) return
                val ac = entity
                val accountSeatId: String? = entity.accountSeatId

                // Without a current activity the tap is dropped; a non-FragmentActivity also skips
                // analytics and navigation entirely.
                val curActivity: Activity = DFContextPotion.currentActivity() ?: return
                (curActivity as? FragmentActivity)?.let {

                    // The account seat id is reported with an empty string in place of null, both
                    // here and in the map below.
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                        JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                        mapOf("hid" to accountSeatId.orEmpty())
                    )

                    // The map gets the id with null turned into an empty string, but the Bundle
                    // receives the raw, possibly null, id.
                    EventTracking.eventReport("ugm_new_zonepage_receive_click", mapOf("hid" to accountSeatId.orEmpty()), Bundle().apply {
                        putString("hid", accountSeatId)
                    })

                    // Passes the seat id, a fixed source label, the raw discount string (which may
                    // be null) and the discount-list source to the detail route, navigating with
                    // the provider's context and not curActivity.
                    RouterProvider.getInstance().build("/rent/game_video_rent_detail").withString("id", accountSeatId)
                        .withString("from_page", "0元折扣")
                        .withString("off", ac.portfolioPriceMaxOff)
                        .withInt("orderSource", GoodsSource.ACTIVE_NEW_DISCOUNT_LIST)
                        .navigation(context)
                }
            }
            else -> {}
        }
    }
}
