/*
 * Binds a Result to a row with one large and five small pictures, a title, a struck-through
 * per-hour price, a status badge with an optional rent countdown, and up to three tags. convert
 * casts the item and hands it to bindContent, which sets the visibility of the badge, countdown
 * and tag views on each bind, so a recycled row does not keep the previous item's state. When a
 * rent countdown finishes or is cancelled, its listener calls resetSeatStatus. That sets the
 * item's seat status to 0 and asks the bound adapter to rebind the position, so the row is drawn
 * again through the idle branch with the badge and countdown hidden.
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

class SixPicProvider : BaseItemProvider<Any>() {

    /**
     * Runs from the countdown callbacks. It writes to the item itself rather than only to the
     * views, so the idle state also holds on later rebinds. Any exception thrown here is caught
     * and ignored.
     */
    private fun resetSeatStatus(helper: BaseViewHolder, item: Result) {
        try {

            item.accountSeatStatus = 0
            helper.bindingAdapter?.notifyItemChanged(helper.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * A fresh app.util.SixPicItemProvider is created on each read to supply the view type, which
     * routes the adapter's items of that type to this layout.
     */
    override val itemViewType: Int
        get() = app.util.SixPicItemProvider().itemType()
    override val layoutId: Int
        get() = R.layout.provider_normal_six_pic_view
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Throws ClassCastException if the adapter hands this provider an item that is not a
        // Result.
        bindContent(helper, item as Result)
    }

    fun bindContent(helper: BaseViewHolder, item: Result) {
        val imageViewLarge = helper.getView<ImageView>(R.id.iv_large_edge)
        val imageViewOne = helper.getView<ImageView>(R.id.iv_small_edge_1)
        val imageViewTwo = helper.getView<ImageView>(R.id.iv_small_edge_2)
        val imageViewThree = helper.getView<ImageView>(R.id.iv_small_edge_3)
        val imageViewFour = helper.getView<ImageView>(R.id.iv_small_edge_4)
        val imageViewFive = helper.getView<ImageView>(R.id.iv_small_edge_5)

        val accountDesc = item.accountTitle
        // A null title becomes an empty string, so the text view is cleared rather than keeping
        // the previous item's title.
        val accountShortValue = SpannableString(accountDesc ?: "")
        helper.setText(R.id.tv_rent_introduce, accountShortValue)
        // Slot 0 feeds the large picture with the 228 by 228 size suffix, and slots 1 to 5 feed
        // the small pictures with 114 by 114. An empty URL gets no suffix and is passed on
        // unchanged, with the pic6 mipmaps as the last two loadImage arguments.
        var accountPicUrl = item.getMultiPic2(0)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/228/h/228"
        }
        imageViewLarge.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_big, R.mipmap.pic6_big
        )
        accountPicUrl = item.getMultiPic2(1)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/114/h/114"
        }
        imageViewOne.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_small, R.mipmap.pic6_small
        )
        accountPicUrl = item.getMultiPic2(2)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/114/h/114"
        }
        imageViewTwo.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_small, R.mipmap.pic6_small
        )
        accountPicUrl = item.getMultiPic2(3)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/114/h/114"
        }
        imageViewThree.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_small, R.mipmap.pic6_small
        )
        accountPicUrl = item.getMultiPic2(4)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/114/h/114"
        }
        imageViewFour.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_small, R.mipmap.pic6_small
        )
        accountPicUrl = item.getMultiPic2(5)
        if (!TextUtils.isEmpty(accountPicUrl)) {
            accountPicUrl += "?imageView2/1/w/114/h/114"
        }
        imageViewFive.loadImage(
            context, accountPicUrl, 0, R.mipmap.pic6_small, R.mipmap.pic6_small
        )
        val priceBuilder = SpanFactory.createSpan(
            0.0, 18,
            R.color.color_df_text_money
        )
        priceBuilder.append("/" + getStringRes(context, R.string.str_unit_hour))
        SpanFactory.createSpan(
            item.accountMoney, isBold = false
        ).create()


        helper.setText(R.id.tv_rent_item_amount, priceBuilder.create())

        // The rent money is shown at size 10 in grey, followed by the per-hour unit. OR-ing the
        // strike-through flag into the existing paint flags keeps the text's other paint flags.
        // The flag is set on every bind and is never cleared here.
        val realPriceBuilder = SpanFactory.createSpan(
            item.rentMoney, 10,
            R.color.color_a1a0ab, 10, false
        )
        realPriceBuilder.append("/" + getStringRes(context, R.string.str_unit_hour))
        helper.getView<TextView>(R.id.tv_price_original).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_price_original).text =
            realPriceBuilder.create()
        helper.getView<TextView>(R.id.tv_price_original)
            .paint.flags = helper.getView<TextView>(R.id.tv_price_original).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // A reused row first drops the countdown, and its listener, of the item it showed before.
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // A non-zero gameStatus takes precedence over the seat status: the maintenance badge is
        // shown and the countdown hidden, whatever accountSeatStatus holds.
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
                -1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.mipmap.ic_rent_state_removed
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                // Seat values 11 and -10, like 0 and any value not listed, hide both the badge and
                // the countdown.
                11 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                -10 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                1 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    helper.setImageResource(
                        R.id.accountRentStatusIcon,
                        R.mipmap.ic_rent_state_renting
                    ).setText(R.id.accountRentStatusLabel, R.string.str_state_renting)
                    // The countdown is set to zero before the check below. As a result, for an
                    // item with time left, a new listener is attached and the countdown restarts
                    // from rentRemainTime on every bind.
                    var countdownTime =
                        helper.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                    countdownTime.setTimeMillisInFuture(0)

                    // A remaining time of 0 or less shows the renting badge without a countdown.
                    if (item.rentRemainTime > 0) {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.VISIBLE
                        if (countdownTime.getTimeMillisInFuture() == 0L) {


                            // The listener is attached before start, so it is in place once the
                            // countdown runs. The anonymous object captures this holder and item;
                            // only onFinish and onCancel act.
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
                            // The remaining time is multiplied into milliseconds: 90 becomes 90 *
                            // 1000 = 90000.
                            countdownTime.setTimeMillisInFuture(item.rentRemainTime.times(1000))
                            countdownTime.start()

                        }
                    } else {
                        helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                    }
                }
                0 -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
                else -> {
                    helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                    helper.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                }
            }
        }

        var accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
        // Only the first three tags are shown. Five tags are cut to subList(0, 3), while two tags
        // are passed through as they are.
        val accountAttributeBindStatistics = if (item.accountAttributeBindStatistics.size > 3) {
            item.accountAttributeBindStatistics.subList(0, 3)
        } else {
            item.accountAttributeBindStatistics
        }
        // setGone(false) makes the tag list visible again after an earlier bind hid it. With no
        // tags, the list is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!accountAttributeBindStatistics.isNullOrEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            // A new FlexboxLayoutManager and GameTagAdapter are created on each bind. The tags
            // wrap left to right onto extra lines and are centred across each line.
            val manager = FlexboxLayoutManager(context)
            manager.setFlexWrap(FlexWrap.WRAP)
            manager.setFlexDirection(FlexDirection.ROW)
            manager.setAlignItems(AlignItems.CENTER)
            manager.setJustifyContent(JustifyContent.FLEX_START)

            accountTagsRV.layoutManager = manager
            accountTagsRV.adapter = GameTagAdapter(accountAttributeBindStatistics)
            // The function given to TouchClickListener calls performClick on the row's itemView,
            // so a tap the listener handles on the tags reaches the row's own click handling. It
            // returns null because its return type is Void.
            accountTagsRV.setOnTouchListener(TouchClickListener(Function<View, Void> {
                helper.itemView.performClick()
                null
            }))
        } else {
            helper.getView<RecyclerView>(R.id.accountTagsRV).visibility = View.INVISIBLE
        }
    }
}
