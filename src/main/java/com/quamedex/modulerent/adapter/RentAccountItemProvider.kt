/*
 * Binds one row of a multi-type list to a rentable account `Result`: six pictures, the title, a
 * discounted price and a struck-through hourly price, a status badge and "rent now" button chosen
 * by the item's status codes, an optional countdown, attribute tags and a discount mark. `convert`
 * hands each bind to `bindAccountData`, and taps on the rent button arrive through `onChildClick`
 * at `onRentNowClick`, which reports analytics and routes to the detail page. Status lives on the
 * shared `Result` object: when a renting countdown ends, `refreshOnCountdownEnd` sets
 * `accountSeatStatus` to 0 and asks the adapter to rebind, so the next `bindAccountData` takes the
 * available branch. Because rows are recycled, each bind clears the previous countdown before
 * choosing a state.
 */
package com.quamedex.modulerent.adapter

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
import com.quamedex.entity.AccountAttributeBindStatistic
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoBoldFontTextView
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
import shape.ShapeDrawableUtils
import router.RouterProvider

/**
 * Item provider for the six-picture account row; it keeps no state of its own, so every visible
 * value must be set again on each bind.
 */
class RentAccountItemProvider : BaseItemProvider<Result>() {
    init {
        // Registering this id is what makes the base adapter report taps on the rent button to
        // onChildClick; other views in the row do not arrive there.
        addChildClickViewIds(R.id.tv_rent_now)
    }

    /**
     * Rows whose item type is 2 are rendered by this provider.
     */
    override val itemViewType: Int get() = 2
    override val layoutId: Int get() = R.layout.active_normal_six_pic_view

    override fun convert(helper: BaseViewHolder, item: Result) {
        bindAccountData(helper, item)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        onRentNowClick(helper, view, data, position)
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
    }

    /**
     * 列表项点击事件
     * 根据视图ID处理点击行为
     */
    fun onRentNowClick(helper: BaseViewHolder, view: View, data: Result, position: Int) {
        when (view.id) {
            R.id.tv_rent_now -> {
                // 快速点击防护
                if (FastClickGuard.isFastClick()) return

                val hid = data.accountSeatId
                val activity = DFContextPotion.currentActivity()
                // When there is no current activity, or it is not a FragmentActivity, the tap does
                // nothing at all, analytics included; navigation itself uses the provider's
                // context, not that activity.
                if (activity != null && activity is FragmentActivity) {
                    JJEventAnalytics.EventLabel.EL_CLICK_RENT_ACCOUNT.clickAnalytics(
                        JJEventAnalytics.EventCategory.EC_SEARCH_RESULT,
                        mapOf("hid" to hid.orEmpty())
                    )
                    // A null seat id is sent as an empty string in the two maps but is put into
                    // the Bundle as null.
                    EventTracking.eventReport("ugm_new_zonepage_receive_click", mutableMapOf("hid" to hid.orEmpty()), Bundle().apply { putString("hid", hid) })
                    // The detail page receives the raw discount string, not the computed price,
                    // together with a fixed source constant.
                    RouterProvider.getInstance()
                        .build("/rent/game_video_rent_detail")
                        .withString("id", hid)
                        .withString("from_page", "0元折扣")
                        .withString("off", data.portfolioPriceMaxOff)
                        .withInt("orderSource", GoodsSource.ACTIVE_NEW_DISCOUNT_LIST)
                        .navigation(context)
                }
            }
        }
    }

    /**
     * Fills the row in a fixed order: pictures, title, prices, status and button, tags, discount
     * mark; everything is reassigned here because a recycled holder still shows the last item's
     * values.
     */
    fun bindAccountData(helper: BaseViewHolder, item: Result) {
        val iv0 = helper.getView<ShapeableImageView>(R.id.iv_large_edge)
        val iv1 = helper.getView<ShapeableImageView>(R.id.iv_small_1)
        val iv2 = helper.getView<ShapeableImageView>(R.id.iv_small_2)
        val iv3 = helper.getView<ShapeableImageView>(R.id.iv_small_3)
        val iv4 = helper.getView<ShapeableImageView>(R.id.iv_small_4)
        val iv5 = helper.getView<ShapeableImageView>(R.id.iv_small_5)
        // An empty URL gets no size query appended, so it reaches loadImage unchanged; slot 0
        // requests 468×468, slots 1 and 2 234×234, and slots 4 and 5 114×114.
        var url = item.getMultiPic2(0)
        if (!TextUtils.isEmpty(url)) {
            url =
                url + "?imageView2/1/w/468/h/468"
        }
        iv0.loadImage(context, url, 0, R.drawable.pic3_search_big, R.drawable.pic3_search_big)
        url = item.getMultiPic2(1)
        if (!TextUtils.isEmpty(url)) {
            url =
                url + "?imageView2/1/w/234/h/234"
        }
        iv1.loadImage(context, url, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)
        url = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(url)) {
            url =
                url + "?imageView2/1/w/234/h/234"
        }
        iv2.loadImage(context, url, 0, R.drawable.pic3_search_small, R.drawable.pic3_search_small)
        url = item.getMultiPic2(3)
        iv3.loadImage(context, url, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        url = item.getMultiPic2(4)
        if (!TextUtils.isEmpty(url)) {
            url =
                url + "?imageView2/1/w/114/h/114"
        }
        iv4.loadImage(context, url, 0, R.drawable.pic6_small, R.drawable.pic6_small)
        url = item.getMultiPic2(5)
        if (!TextUtils.isEmpty(url)) {
            url =
                url + "?imageView2/1/w/114/h/114"
        }
        iv5.loadImage(context, url, 0, R.drawable.pic6_small, R.drawable.pic6_small)

        //标题
        helper.setText(R.id.tv_rent_introduce, SpannableString(item.accountTitle ?: ""))
        //租金
        val containTypeStr =  SpanFactory.createSpan(
            item.rentMoney * (item.portfolioPriceMaxOff?.toDoubleOrNull() ?: 1.0), 18,
            R.color.color_df_text_money
        )
        // The per-hour suffix is added to the discounted price only when tradeType is 0.
        if (item.tradeType == 0) {
            containTypeStr.append("/" + getStringRes(context, R.string.str_unit_hour))
        }
        helper.setText(R.id.tv_rent_item_amount, containTypeStr.create())
        //原价
        val newContainTypeStr = SpanFactory.createSpan(
            item.rentMoney, 10, R.color.color_a1a0ab,10,false
        )
        newContainTypeStr.append("/" + getStringRes(context, R.string.str_unit_hour))
        helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_price_original).text = newContainTypeStr.create()
        // OR-ing keeps the paint's other flags and adds strike-through; since it is set on each
        // bind, recycled rows keep it.
        helper.getView<TextView>(R.id.tv_price_original).paint.flags =
            helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        val tvRentNow = helper.getView<TextView>(R.id.tv_rent_now)
        // The gray background is the default; only states 0 and -10 replace it with the colored
        // gradient.
        tvRentNow.background = ShapeDrawableUtils.createGradientDrawable(
            context, R.dimen.dp20, R.color.color_E1E1E1, R.color.color_CECECE
        )
        // A reused row first drops the countdown, and its listener, of the item it showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        // The listener is cleared before stopping, so if stopping reports a cancel it cannot run
        // refreshOnCountdownEnd against the item this row showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        //游戏状态
        when (item.gameStatus) {
            1 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_maintenance)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                tvRentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                tvRentNow.isEnabled = false
            }

            2 -> {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                tvRentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                tvRentNow.isEnabled = false
            }

            //账号状态
            else -> when (item.accountSeatStatus) {
                // States 0 and -10 are the only ones that enable the button and give it the
                // colored gradient; both hide the badge and countdown.
                0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.background = //修改底色和圆角
                        ShapeDrawableUtils.createGradientDrawable(
                            context, R.dimen.dp20, R.color.color_F1B45F, R.color.color_E03954
                        )
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    tvRentNow.isEnabled = true
                }

                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_renting)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)

                    val countdownView =
                        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    countdownView.setTimeMillisInFuture(0)
                    // rentRemainTime is in seconds; zero or negative hides the countdown, while a
                    // positive value shows it.
                    if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countdownView.getTimeMillisInFuture() == 0L) {
                            countdownView.setEasyCountDownListener(object :
                                EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {}

                                // Finish and cancel both mark the item available and rebind the
                                // row, using the helper and item captured at this bind.
                                override fun onFinish() {
                                    refreshOnCountdownEnd(helper, item)
                                }

                                override fun onTick(millis: Long) {}

                                override fun onCancel() {
                                    refreshOnCountdownEnd(helper, item)
                                }
                            })
                            // Converts seconds to milliseconds, for example 90 seconds becomes
                            // 90000.
                            val time = item.rentRemainTime * 1000L
                            countdownView.setTimeMillisInFuture(time)
                            countdownView.start()
                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }

                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    // A renting account shows white text on the gray background, but the button
                    // stays disabled.
                    tvRentNow.isEnabled = false
                }

                // State 11 shows no badge or countdown and uses its own gray text color while
                // disabled.
                11 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_86868f))
                    tvRentNow.isEnabled = false
                }

                -10 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.background = //修改底色和圆角
                        ShapeDrawableUtils.createGradientDrawable(
                            context, R.dimen.dp20, R.color.color_F1B45F, R.color.color_E03954
                        )
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    tvRentNow.isEnabled = true
                }

                // Complaining accounts show a badge and white text but cannot be rented.
                2 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_complaining)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_white))
                    tvRentNow.isEnabled = false
                }

                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_rent_state_removed)
                        .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    tvRentNow.isEnabled = false
                }

                else -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    tvRentNow.setTextColor(getColorRes(context, R.color.color_df_gray_disable_text))
                    tvRentNow.isEnabled = false
                }
            }
        }


        //属性
        val accountAttributes: List<AccountAttributeBindStatistic> =
            item.accountAttributeBindStatistics

        if (accountAttributes.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val attributesRV: RecyclerView = helper.getView(R.id.accountTagsRV)
            // A new layout manager and tag adapter are attached on each bind, so the tags always
            // match the current item.
            attributesRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            attributesRV.adapter = GameAccountTagAdapter2(accountAttributes)
            // Touches on the tag list go to clickItemView, which clicks the whole row, so tapping
            // tags acts like tapping the row itself.
            attributesRV.setOnTouchListener(TouchClickListener(
                Function<View, Void> { view -> clickItemView(helper, view) }
            ))
        } else helper.setGone(R.id.accountTagsRV, true)


        val offNum = helper.getView<RobotoBoldFontTextView>(R.id.offNum)
        val markLayout = helper.getView<LinearLayout>(R.id.mark_layout)
        if (item.portfolioPriceMaxOff != null && item.portfolioPriceMaxOff!!.isNotEmpty()) {
            markLayout.visibility = View.VISIBLE
            println("TAG--   maxOff -->${item.portfolioPriceMaxOff!!.toDouble()}   +   item.portfolioPriceMaxOff -> ${item.portfolioPriceMaxOff} ")
            // The discount is scaled by 100 before being passed to subtract2 with 100.0, and the
            // result is truncated to an Int; with "0.3" the second argument is 30.0.
            offNum.text = DecimalUtils.subtract2(
                100.0,
                item.portfolioPriceMaxOff!!.toDouble() * 100
            ).toInt().toString()
        } else {
            markLayout.visibility = View.GONE
        }
    }


    /**
     * Changes the shared item itself, so the rebind it requests takes the state-0 branch with an
     * enabled button.
     */
    private fun refreshOnCountdownEnd(helper: BaseViewHolder, item: Result) {
        // Any exception is swallowed; if bindingAdapter is null, the status change stays on the
        // item but no rebind is requested.
        try {
            // 倒计时结束时的处理逻辑
            item.accountSeatStatus = 0
            // 刷新列表项
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (_: Exception) {
            // 忽略异常
        }
    }

    /**
     * Returns null only to satisfy the Function<View, Void> signature that TouchClickListener
     * takes.
     */
    private fun clickItemView(helper: BaseViewHolder, it: View?): Void? {
        helper.itemView.performClick()
        return null
    }
}
