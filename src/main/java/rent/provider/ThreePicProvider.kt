/*
 * Binds a Result to the default row type with one large and two small pictures, a title, a price
 * that is per-hour or flat depending on tradeType, a status badge with an optional rent countdown,
 * and all of the item's tags. convert casts the item and calls bindContent, which sets the badge,
 * countdown and tag visibility on each bind. When a rent countdown finishes or is cancelled,
 * resetSeatStatus sets the item's seat status to 0 and asks the adapter to rebind that position,
 * which then takes the idle branch.
 */
package rent.provider

import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.RecyclerView
import app.util.DefaultProvider
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.ads.adpter.GameTagAdapter
import com.quamedex.entity.Result
import com.quamedex.entity.getMultiPic2
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ThreePicProvider : BaseItemProvider<Any>() {

    /**
     * Runs from the countdown callbacks. It changes the item rather than only the views, so the
     * idle state holds on later rebinds. Any exception is caught and dropped.
     */
    private fun resetSeatStatus(helper: BaseViewHolder, item: Result) {
        try {
            item.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * The view type comes from app.util.DefaultProvider, so items the adapter classifies with that
     * type use this three-picture layout.
     */
    override val itemViewType: Int
        get() = DefaultProvider().itemType()
    override val layoutId: Int
        get() = R.layout.provider_normal_three_pic_view
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Throws ClassCastException if the item handed in is not a Result.
        bindContent(helper, item as Result)
    }

    fun bindContent(helper: BaseViewHolder, item: Result) {
        val imageViewLarge = helper.getView<ImageView>(R.id.iv_large_edge)
        val imageViewOne = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val imageViewTwo = helper.getView<ImageView>(R.id.iv_small_edge_2)

        val accountDesc = item.accountTitle
        val accountShortValue = SpannableString(accountDesc ?: "")
        helper.setText(R.id.tv_rent_introduce, accountShortValue)
        // The pictures use a wide size suffix: 342 by 202 for slot 0, and 170 by 100 for slots 1
        // and 2. An empty URL gets no suffix and is passed on unchanged.
        var accountPicUrl = item.getMultiPic2(0)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/342/h/202"
        }
        imageViewLarge.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic3_big, R.mipmap.pic3_big
        )
        accountPicUrl = item.getMultiPic2(1)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/170/h/100"
        }
        imageViewOne.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic3_small, R.mipmap.pic3_small
        )
        accountPicUrl = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/170/h/100"
        }
        imageViewTwo.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic3_small, R.mipmap.pic3_small
        )

        val priceBuilder = SpanFactory.createSpan(
            0.0, 18,
            R.color.color_df_text_money
        )
        // Only tradeType 0 gets the per-hour unit. Any other value, for example 1, shows the bare
        // amount in both price views.
        if (item.tradeType == 0) {
            priceBuilder.append("/" + getStringRes(context, R.string.str_unit_hour))
        }
        helper.setText(R.id.tv_rent_item_amount, priceBuilder.create())

        val realPriceBuilder = SpanFactory.createSpan(
            item.rentMoney,
            10,
            R.color.color_a1a0ab,
            10,
            false
        )
        if (item.tradeType == 0) {
            realPriceBuilder.append("/" + getStringRes(context, R.string.str_unit_hour))
        }
        // The original price is always shown. OR-ing in the strike-through flag keeps the text's
        // other paint flags, and the flag is never cleared here.
        helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_price_original).text =
            realPriceBuilder.create()
        helper.getView<TextView>(R.id.tv_price_original)
            .paint.flags = helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // A reused row first drops the countdown, and its listener, of the item it showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // A non-zero gameStatus takes precedence: the maintenance badge is shown and the countdown
        // hidden, whatever the seat status holds.
        if (item.gameStatus != 0) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setImageResource(
                R.id.accountRentStatusIcon,
                R.mipmap.ic_rent_state_maintenance
            ).setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
            helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
        } else {
            //占用状态 0空闲 1使用中 -1下架
            when (item.accountSeatStatus) {
                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.mipmap.ic_rent_state_renting
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    var countdownTime =
                        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    countdownTime.stop()
                    // Setting the countdown to zero before the check means an item with time left
                    // gets a new listener and a fresh countdown on every bind.
                    countdownTime.setTimeMillisInFuture(0)

                    // A remaining time of 0 or less shows the renting badge without a countdown.
                    if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countdownTime.getTimeMillisInFuture() == 0L) {


                            // The listener is attached before start, and it captures this holder
                            // and item. onStart and onTick do nothing; finishing or cancelling
                            // resets the seat status.
                            countdownTime.setEasyCountDownListener(object :
                                EasyCountDownTextureView.CountDownListener2 {
                                override fun onStart() {
                                }

                                override fun onTick(currentTime: Long) {
                                }

                                override fun onFinish() {
                                    resetSeatStatus(helper, item)
                                }

                                override fun onCancel() {
                                    resetSeatStatus(helper, item)
                                }
                            })
                            // The remaining time is multiplied into milliseconds: 45 becomes 45 *
                            // 1000 = 45000.
                            countdownTime.setTimeMillisInFuture(item.rentRemainTime.times(1000))

                            countdownTime.start()

                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                }
                // Seat status 0 is also the value resetSeatStatus writes, so a row whose countdown
                // ended lands here and hides both the badge and the countdown.
                0 -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                }
                -1 -> {//已下架
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.mipmap.ic_rent_state_removed
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                else -> {
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                }
            }
        }

        // Every tag is shown, with no limit. An empty list makes the tag view INVISIBLE, so it
        // keeps its space in the layout.
        val accountAttributeBindStatistics = item.accountAttributeBindStatistics
        if (accountAttributeBindStatistics.isNotEmpty()) {
            // setGone(false) makes the tag list visible again after an earlier bind hid it.
            helper.setGone(R.id.accountTagsRV, false)
            var accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new layout manager and adapter are built on each bind. The tags wrap left to right
            // onto extra lines and are centred across each line.
            var manager = FlexboxLayoutManager(context)
            manager.setFlexWrap(FlexWrap.WRAP)
            manager.setFlexDirection(FlexDirection.ROW)
            manager.setAlignItems(AlignItems.CENTER)
            manager.setJustifyContent(JustifyContent.FLEX_START)
            accountTagsRV.setLayoutManager(manager)
            accountTagsRV.setAdapter(
                GameTagAdapter(
                    accountAttributeBindStatistics
                )
            )
            // A tap handled by TouchClickListener calls performClick on the row's itemView, so it
            // acts like a tap on the row. The function returns null because its return type is
            // Void.
            accountTagsRV.setOnTouchListener(TouchClickListener(Function<View, Void> {
                helper.itemView.performClick()
                null
            }))
        } else {
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }


}
