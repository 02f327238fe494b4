/*
 * Fills one list row from a Collect record. The row shows a discount badge, an optional date
 * header, a title that may start with an inline icon, a three- or six-picture grid, a price, a
 * zone label, a tag strip and an action button whose look and enabled state come from the record's
 * status codes. getImageUrl treats the cover and attribute image lists as one index range for the
 * grid. The date header runs only when status is "1". For the first row it reads collectList, so
 * callers set status and collectList before the rows bind. A renting row starts a countdown whose
 * callback sets the record's seat status to 0 and asks the adapter to rebind that position.
 */
package com.quamedex.modulerent.ui.favourite

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Collect
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.TouchClickListener
import com.quamedex.libcommon.widget.EasyCountDownTextureView
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter2
import com.google.android.material.imageview.ShapeableImageView
import gamezone.GameZoneIconMap
import com.chad.library.adapter.base.module.LoadMoreModule
import shape.ShapeDrawableUtils
import app.text.CenteredImageSpan
import java.util.Calendar

class PersonFavouriteAdapter : BaseQuickAdapter<Collect, BaseViewHolder>(R.layout.rent_rv_item_person_favourite_footprint),
    LoadMoreModule {

    /**
     * Called from the action button with the row's root view, the clicked view and the row's
     * binding position at the moment of the click.
     */
    var listener: ((View, View, Int) -> Unit)? = null

    /**
     * Read only by the date-header logic, and only for its first element. The first row's date
     * comes from here, while later rows compare adapter items, so this list is expected to match
     * the adapter data.
     */
    var collectList: List<Collect>? = null

    /**
     * Only the value "1" turns on the date headers. Any other value leaves tv_time exactly as the
     * layout or the previous binding left it.
     */
    var status: String = "0"

    /**
     * Binds every part of the row on each call. Each branch below sets visibility and text for
     * both outcomes, so a recycled row does not keep values from the item it showed before. The
     * one exception is tv_time when status is not "1".
     */
    override fun convert(holder: BaseViewHolder, item: Collect) {
        val discountMarker =
            holder.getView<RobotoMediumFontTextView>(R.id.iv_discount_mark)
        // The badge appears only for a non-null, non-empty value, which is wrapped as a negative
        // percentage. For example, "30" is shown as "-30%".
        if (item.portfolioPriceMaxOff != null) {
            if (item.portfolioPriceMaxOff!!.isNotEmpty()) {
                discountMarker.visibility = View.VISIBLE
                discountMarker.text = "-" + item.portfolioPriceMaxOff + "%"
            } else {
                discountMarker.visibility = View.GONE
            }
        } else {
            discountMarker.visibility = View.GONE
        }

        val rentNow = holder.getView<View>(R.id.tv_rent_now)
        // The position is read when the click happens rather than when the row is bound, so it
        // follows any moves made after binding.
        rentNow.clickWithTrigger {
            listener?.invoke(holder.itemView, it, holder.bindingAdapterPosition)
        }

        // Rows are grouped by viewDate. The first row always gets a header, and a later row gets
        // one only when its date differs from the row above.
        if (status.equals("1")) {
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            // A negative index from indexOfItem matches neither this branch nor the one at 91, so
            // tv_time is left unchanged.
            if (indexOfItem(item) == 0) {
                val currentDate = Calendar.getInstance().time

                val c = Calendar.getInstance()
                // The calendar fields are not zero-padded, so "-0" is removed from viewDate before
                // comparing; only the date part of this string (before the space) is compared.
                val date = "${c.get(Calendar.YEAR)}-${c.get(Calendar.MONTH) + 1}-${
                    c.get(Calendar.DAY_OF_MONTH)
                } ${c.get(Calendar.HOUR_OF_DAY)}-${c.get(Calendar.MINUTE)}-${c.get(Calendar.SECOND)}"

                // A null list or null viewDate becomes the text "null" here, which never equals
                // the built date, so the raw viewDate is shown instead. The replace acts on every
                // "-0", so a month part "-03" becomes "-3" to match the unpadded calendar fields.
                val substring = collectList?.get(0)?.viewDate.toString()
                val startDate = substring.replace("-0", "-")
                // Keeps only the year-month-day part of the built string. Only a viewDate that
                // holds just that date part can therefore produce "today".
                val currentDate2 = date.substringBefore(" ")

                tvTime.visibility = View.VISIBLE

                // If collectList is empty, get(0) throws and the exception is swallowed. The
                // header stays visible with whatever text it already had.
                try {
                    if (currentDate2 == startDate) {
                        tvTime.text = context.getStringRes(R.string.str_today)
                    } else {
                        tvTime.text = collectList?.get(0)?.viewDate
                    }
                } catch (e: Exception) {
                }
            }

            // Rows after the first hide the header by default. It reappears only when this item's
            // viewDate does not contain the previous item's viewDate. Both values are read from
            // the adapter data, not from collectList.
            if (indexOfItem(item) > 0 && collectList != null) {
                tvTime.visibility = View.GONE

                // A null viewDate on either item makes !! throw. The catch swallows it, so the
                // header stays hidden.
                try {
                    if (!getItem(indexOfItem(item)).viewDate!!.contains(
                            getItem(
                                indexOfItem(
                                    item
                                ) - 1
                            ).viewDate!!
                        )
                    ) {
                        tvTime.visibility = View.VISIBLE
                        tvTime.text = getItem(indexOfItem(item)).viewDate
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The title view may be missing from the layout. In that case getViewOrNull returns null
        // and every title assignment below is skipped.
        val tvRentIntroduce = holder.getViewOrNull<TextView>(R.id.tv_rent_introduce)
        val ivMark = holder.getView<ShapeableImageView>(R.id.sale_mark)
        val tradeType = item.tradeType  //0:出租,1:销售
        // Only tradeType 1 shows the sale mark. A null value or any other value hides it.
        if (tradeType != null && tradeType == 1) {
            ivMark.visibility = View.VISIBLE
        } else {
            ivMark.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.accountTitle)) {
            val sb =
                "0" + context.resources.getString(R.string.blank_two) + item.accountTitle  //添加占位字符0表示用图标占位
            // Each image span below covers only the range from 0 to 1, which is the placeholder
            // character, so the icon replaces it and the rest of the title stays plain text.
            val ssb = SpannableStringBuilder(sb)
            val categoryType = item.categoryType
            // categoryType 2 always gets the icon_end_pc icon and hides the sale mark again,
            // overriding the choice made at 114 for sale items.
            if (categoryType != null && categoryType == 2) {
                ivMark.visibility = View.GONE
                val drawable = context.resources.getDrawable(R.drawable.icon_end_pc)
                // The drawable is sized to its own minimum width and height so the span has bounds
                // to draw within.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val span = CenteredImageSpan(drawable)
                ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvRentIntroduce?.text = ssb

                // These println calls only write to standard output. They do not change the row.
                println(
                    "TAG      Test  ->>>  +++  minimumWidth -->> " + (drawable.minimumWidth / 2.0f).toInt()
                )
                println(
                    "TAG      Test  ->>>  +++  minimumHeight  -->> " + (drawable.minimumHeight / 2.0f).toInt()
                )
                println("TAG      Test  ->>>  +++  tvRentIntroduce.text -->> ${tvRentIntroduce?.text}")
            } else {
                // Without the verify icon the plain accountTitle is used, with no placeholder
                // character and no blank spacer.
                if (tradeType == 1 && item.checkFlag == 1) {  //显示图标
                    val drawableLeft =
                        context.getResources().getDrawable(R.drawable.icon_can_verify)
                    // 此为必须写的代码 它是设置显示图片区域大小的
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    val imageSpan = CenteredImageSpan(drawableLeft)
                    ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvRentIntroduce?.text = ssb

                    println("TAG      Test  ->>>      +++  tvRentIntroduce.text -->> ${tvRentIntroduce?.text}")
                } else {
                    tvRentIntroduce?.text = item.accountTitle
                }
            }
        } else {
            // An empty title clears the text so a recycled row does not show the previous item's
            // title.
            tvRentIntroduce?.text = ""
        }

        // imgType ==1 上6张图片     0 上3张图片
        if (item.imgType == 1) {
            holder.getView<ConstraintLayout>(R.id.cl_3pic).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.cl_6pic).visibility = View.VISIBLE
            val ivPic1 = holder.getView<ImageView>(R.id.iv_large_edge)
            val ivPic2 = holder.getView<ImageView>(R.id.iv_small_edge_1)
            val ivPic3 = holder.getView<ImageView>(R.id.iv_small_edge_2)
            val ivPic4 = holder.getView<ImageView>(R.id.iv_small_edge_3)
            val ivPic5 = holder.getView<ImageView>(R.id.iv_small_edge_4)
            val ivPic6 = holder.getView<ImageView>(R.id.iv_small_edge_5)
            // A size suffix is appended only to a non-empty URL. An empty URL from getImageUrl is
            // passed unchanged along with the slot's drawable arguments. In this layout the large
            // slot asks for 228 by 228 and each small slot for 114 by 114.
            ivPic1.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(0, item))) getImageUrl(
                    0,
                    item
                ) + "?imageView2/1/w/228/h/228" else getImageUrl(
                    0,
                    item
                ),
                0, R.drawable.pic6_big, R.drawable.pic6_big
            )
            // Slots 1 to 5 read indexes 1 to 5 from getImageUrl. When the cover and attribute
            // lists hold fewer than six URLs together, the later slots receive an empty string.
            ivPic2.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(1, item))) getImageUrl(
                    1,
                    item
                ) + "?imageView2/1/w/114/h/114" else getImageUrl(
                    1,
                    item
                ),
                0, R.drawable.pic6_small, R.drawable.pic6_small
            )
            ivPic3.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(2, item))) getImageUrl(
                    2,
                    item
                ) + "?imageView2/1/w/114/h/114" else getImageUrl(
                    2,
                    item
                ),
                0, R.drawable.pic6_small, R.drawable.pic6_small
            )
            ivPic4.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(3, item))) getImageUrl(
                    3,
                    item
                ) + "?imageView2/1/w/114/h/114" else getImageUrl(
                    3,
                    item
                ),
                0, R.drawable.pic6_small, R.drawable.pic6_small
            )
            ivPic5.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(4, item))) getImageUrl(
                    4,
                    item
                ) + "?imageView2/1/w/114/h/114" else getImageUrl(
                    4,
                    item
                ),
                0, R.drawable.pic6_small, R.drawable.pic6_small
            )
            ivPic6.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(5, item))) getImageUrl(
                    5,
                    item
                ) + "?imageView2/1/w/114/h/114" else getImageUrl(
                    5,
                    item
                ),
                0, R.drawable.pic6_small, R.drawable.pic6_small
            )
        } else {
            holder.getView<ConstraintLayout>(R.id.cl_6pic).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.cl_3pic).visibility = View.VISIBLE
            val ivPic1 = holder.getView<ImageView>(R.id.iv_large_edge_3pic)
            val ivPic2 = holder.getView<ImageView>(R.id.iv_small_edge_1_3pic)
            val ivPic3 = holder.getView<ImageView>(R.id.iv_small_edge_2_3pic)
            // In the three-picture layout the large slot asks for 342 by 202 and each small slot
            // for 170 by 100. Indexes 0 to 2 are used.
            ivPic1.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(0, item))) getImageUrl(
                    0,
                    item
                ) + "?imageView2/1/w/342/h/202" else getImageUrl(
                    0,
                    item
                ),
                0, R.drawable.pic3_big, R.drawable.pic3_big
            )
            ivPic2.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(1, item))) getImageUrl(
                    1,
                    item
                ) + "?imageView2/1/w/170/h/100" else getImageUrl(
                    1,
                    item
                ),
                0, R.drawable.pic3_small, R.drawable.pic3_small
            )
            ivPic3.loadImage(
                context,
                if (!TextUtils.isEmpty(getImageUrl(2, item))) getImageUrl(
                    2,
                    item
                ) + "?imageView2/1/w/170/h/100" else getImageUrl(
                    2,
                    item
                ),
                0, R.drawable.pic3_small, R.drawable.pic3_small
            )
        }

        // The price text starts from rentMoney, with 18 and the money colour passed to
        // SpanFactory.
        val builder = SpanFactory.createSpan(
            item.rentMoney,
            18,
            R.color.color_df_text_money
        )

        // Only rentals (tradeType 0) get the per-hour unit after the price. Sale items and a null
        // tradeType show the bare amount.
        if (tradeType == 0) {
            builder.append("/" + context.getStringRes(R.string.str_unit_hour))
        }

        holder.setText(R.id.tv_rent_item_amount, builder.create())

        val rentWay = holder.getView<TextView>(R.id.tv_rent_way)
        // The zone icon is looked up from firstGameZoneName and drawn as a compound drawable with
        // 16 given for both width and height.
        rentWay.setCompoundDrawableSized(
            GameZoneIconMap.getIconRes(item.firstGameZoneName),
            16f,
            16f
        )
        val gameZoneName = GameZoneIconMap.displayNameOf(item.firstGameZoneName)
        // When the zone name is unknown, the text stays cleared.
        rentWay.text = ""
        if (gameZoneName != null) {
            rentWay.text =gameZoneName
        }

        // This is the same view as rentNow at 58, so its click listener stays attached. Whether a
        // tap reaches listener depends on the enabled state set in the branches below.
        val rentNowText = holder.getView<TextView>(R.id.tv_rent_now)
        val rentOutStatus = holder.getView<View>(R.id.ll_rentout_status)
        // A reused row first drops the countdown, and its listener, of the item it showed before.
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).setEasyCountDownListener(null)
        holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time).stop()
        // gameStatus is checked first. Values 1 and 2 always disable the button whatever the seat
        // status is. Only other values fall through to accountSeatStatus.
        when (item.gameStatus) {
            // 维护中
            1 -> {
                holder.getView<View>(R.id.ll_rentout_status).visibility =
                    View.VISIBLE
                holder.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_maintenance
                )
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_maintenance)
                holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                // For a maintained item, rentals say "rent now" and everything else says "buy
                // now". Both are shown disabled.
                if (tradeType != null && tradeType == 0) {
                    rentNowText.text =
                        context.resources.getText(R.string.str_rent_now)
                } else {
                    rentNowText.text =
                        context.resources.getText(R.string.str_buy_now)
                }
                rentNowText.setBackground(ShapeDrawableUtils.disabledShape(context))
                rentNowText.setTextColor(
                    getColorRes(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )
                rentNowText.setEnabled(false)
            }

            // A removed game shows the removed icon and label. Rentals keep the "rent now"
            // caption, while other items show the removed text on the button.
            2 -> {
                holder.getView<View>(R.id.ll_rentout_status).visibility =
                    View.VISIBLE
                holder.setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_rent_state_removed
                )
                    .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)

                holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                if (tradeType != null && tradeType == 0) {
                    rentNowText.text =
                        context.resources.getText(R.string.str_rent_now)
                } else {
                    rentNowText.text =
                        context.resources.getText(R.string.str_state_removed)
                }
                rentNowText.setBackground(ShapeDrawableUtils.disabledShape(context))
                rentNowText.setTextColor(
                    getColorRes(
                        context,
                        R.color.color_df_gray_disable_text
                    )
                )
                rentNowText.setEnabled(false)
            }

            else -> {
                // Only seat status 0, which shows "rent now", and -10, which shows "buy now",
                // leave the button enabled with the enabled shape and white text. Every other
                // branch disables it.
                when (item.accountSeatStatus) {
                    0 -> {
                        rentOutStatus.visibility = View.GONE
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        rentNowText.setBackground(
                            ShapeDrawableUtils.enabledShape(context)
                        )
                        rentNowText.setTextColor(getColorRes(context, R.color.color_df_white))
                        rentNowText.text =
                            context.resources.getText(R.string.str_rent_now)

                        rentNowText.setEnabled(true)
                    }

                    -3 -> {
                        // In this branch the status icon and the not_load label are written, but
                        // the strip is set to GONE right after. The row therefore ends with no
                        // status strip.
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE
                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.not_load)

                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.GONE

                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        rentNowText.setBackground(
                            ShapeDrawableUtils.disabledShape(context)
                        )
                        rentNowText.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )

                        if (tradeType != null && tradeType == 0) {
                            rentNowText.setText(R.string.str_rent_now)
                        } else {
                            rentNowText.setText(R.string.str_buy_now)
                        }
                        rentNowText.setEnabled(false)
                    }

                    -2 -> {
                        // Seat status -2 hides the strip first and then makes it visible again
                        // with the removed icon and the not_load label, so the strip ends up
                        // shown.
                        holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        rentNowText.setBackground(
                            ShapeDrawableUtils.disabledShape(context)
                        )
                        rentNowText.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        if (tradeType != null && tradeType == 0) {
                            rentNowText.text =
                                context.resources.getText(R.string.str_rent_now)
                        } else {
                            rentNowText.text =
                                context.resources.getText(R.string.str_buy_now)
                        }
                        rentNowText.setEnabled(false)
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE
                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.not_load)
                    }

                    -1 -> {
                        // Seat status -1 shows the removed state. Rentals keep "rent now" and
                        // other items show the removed text, both disabled.
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE

                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_removed
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_removed)
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                        rentNowText.setBackground(
                            ShapeDrawableUtils.disabledShape(context)
                        )
                        rentNowText.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )

                        if (tradeType != null && tradeType == 0) {
                            rentNowText.text =
                                context.resources.getText(R.string.str_rent_now)
                        } else {
                            rentNowText.text =
                                context.resources.getText(R.string.str_state_removed)
                        }
                        rentNowText.setEnabled(false)
                    }

                    // 账号正在租期
                    1 -> {
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE
                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_renting
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_renting)

                        // The timer is reset to 0 before the check at 485, so that check passes on
                        // every bind of a renting row. A fresh countdown then starts from the
                        // item's own remaining time.
                        val countDownTextureTime =
                            holder.getView<EasyCountDownTextureView>(R.id.rent_countdown_time)
                        countDownTextureTime.setTimeMillisInFuture(0)
                        // rentRemainTime is in seconds and is scaled to milliseconds. For example,
                        // 90 gives 90000. A value of 0 or less hides the countdown and starts
                        // nothing.
                        if (item.rentRemainTime > 0) {
                            // 显示倒计时
                            holder.getView<View>(R.id.rent_countdown_layout).visibility =
                                View.VISIBLE
                            if (countDownTextureTime.getTimeMillisInFuture() == 0L) {
                                countDownTextureTime.setEasyCountDownListener(
                                    object : EasyCountDownTextureView.CountDownListener2 {
                                        override fun onStart() {}
                                        // Both finishing and cancelling reset the seat status. The
                                        // next bind of that position then takes the seat-status-0
                                        // branch, unless gameStatus is 1 or 2.
                                        override fun onFinish() {
                                            resetAccountSeatStatus(holder, item)
                                        }

                                        override fun onCancel() {
                                            resetAccountSeatStatus(holder, item)
                                        }

                                        override fun onTick(millis: Long) {}
                                    })
                                countDownTextureTime.setTimeMillisInFuture(item.rentRemainTime * 1000)
                                countDownTextureTime.start()
                            }
                        } else {
                            // 隐藏倒计时
                            holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        }

                        rentNowText.text =
                            context.resources.getText(R.string.str_rent_now)
                        // A renting row uses the active shape with white text but stays disabled,
                        // so it looks highlighted while not accepting taps.
                        rentNowText.setBackground(
                            ShapeDrawableUtils.activeShape(context)
                        )
                        rentNowText.setTextColor(getColorRes(context, R.color.color_df_white))
                        rentNowText.setEnabled(false)
                    }

                    // 账号投诉中
                    2 -> {
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE
                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_rent_state_complaining
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_state_complaining)
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                        // A row under complaint uses the active shape but is disabled. Rentals
                        // show "rent now" and other items show the sold text.
                        if (tradeType != null && tradeType == 0) {
                            rentNowText.text =
                                context.resources.getText(R.string.str_rent_now)
                        } else {
                            rentNowText.text =
                                context.resources.getText(R.string.str_sold)
                        }
                        rentNowText.setBackground(
                            ShapeDrawableUtils.activeShape(context)
                        )
                        rentNowText.setTextColor(getColorRes(context, R.color.color_df_white))
                        rentNowText.setEnabled(false)
                    }

                    // 账号已出售
                    11 -> {
                        // A sold account shows the sold icon and label, and the button reads sold
                        // for every tradeType.
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.VISIBLE
                        holder.setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.iv_rent_state_sold
                        )
                            .setText(R.id.accountRentStatusLabel, R.string.str_sold)
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE

                        rentNowText.setBackground(
                            ShapeDrawableUtils.disabledShape(context)
                        )
                        rentNowText.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        rentNowText.text =
                            context.resources.getText(R.string.str_sold)
                        rentNowText.setEnabled(false)
                    }

                    -10 -> {
                        holder.getView<View>(R.id.ll_rentout_status).visibility =
                            View.GONE
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        rentNowText.setBackground(
                            ShapeDrawableUtils.enabledShape(context)
                        )
                        rentNowText.setTextColor(getColorRes(context, R.color.color_df_white))
                        rentNowText.text =
                            context.resources.getText(R.string.str_buy_now)
                        rentNowText.setEnabled(true)
                    }

                    else -> {
                        holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
                        holder.getView<View>(R.id.rent_countdown_layout).visibility = View.GONE
                        rentNowText.setBackground(
                            ShapeDrawableUtils.disabledShape(context)
                        )
                        rentNowText.setTextColor(
                            getColorRes(
                                context,
                                R.color.color_df_gray_disable_text
                            )
                        )
                        if (tradeType != null && tradeType == 0) {
                            rentNowText.text =
                                context.resources.getText(R.string.str_rent_now)
                        } else {
                            rentNowText.text =
                                context.resources.getText(R.string.str_buy_now)
                        }
                        rentNowText.setEnabled(false)
                    }
                }
            }
        }

        // The tag list is used directly, so it must not be null. When it is empty the tag strip is
        // hidden.
        val accountAttributeBindStatistics = item.accountAttributeBindStatistics
        if (accountAttributeBindStatistics.isNotEmpty()) {
            holder.setGone(R.id.accountTagsRV, false)
            val accountTagsRV = holder.getView<RecyclerView>(R.id.accountTagsRV)
            // A new horizontal layout manager and a new GameAccountTagAdapter2 are created on
            // every bind, replacing those of the item the row showed before.
            accountTagsRV.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            accountTagsRV.adapter = GameAccountTagAdapter2(accountAttributeBindStatistics)
            // The wrapped function calls performClick on the row's root view, so touches handled
            // here are passed on to the whole row.
            accountTagsRV.setOnTouchListener(TouchClickListener(Function<View, Void> {
                holder.itemView.performClick()
                return@Function null
            }))
        } else {
            holder.setGone(R.id.accountTagsRV, true)
        }

    }

    /**
     * Called from the countdown callbacks. It changes the record itself, setting seat status to 0,
     * and rebinds the holder's current position. Any exception thrown while notifying is
     * swallowed.
     */
    private fun resetAccountSeatStatus(holder: BaseViewHolder, item: Collect) {
        try {
            item.accountSeatStatus = 0
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        } catch (e: Exception) {
        }
    }

    /**
     * Delegates to the base adapter's lookup by position.
     */
    override fun getItem(position: Int): Collect {
        return super.getItem(position)
    }

    /**
     * Delegates to getItemPosition in the base adapter. The header logic in convert relies on this
     * result being 0 for the first row and positive for later rows.
     */
    fun indexOfItem(item: Collect): Int {
        return super.getItemPosition(item)
    }

    /**
     * Treats the cover URLs followed by the attribute URLs as one list. For example, with 2 covers
     * and 3 attribute URLs, indexes 0 and 1 return covers, 2 to 4 return attribute URLs 0 to 2,
     * and 5 returns "". With no covers, the index maps straight onto the attribute list. A
     * negative index or null lists give "".
     */
    fun getImageUrl(index: Int, item: Collect): String {
        var url = ""
        val coverImgUrls = item.coverImgUrls
        val attributeDataUrls = item.attributeDataImgUrls
        if (coverImgUrls != null && coverImgUrls.isNotEmpty()) {
            if (index < coverImgUrls.size && index >= 0) {
                url = coverImgUrls[index]
            } else {
                if (attributeDataUrls != null) {
                    if (index < attributeDataUrls.size + coverImgUrls.size && index >= coverImgUrls.size) {
                        url = attributeDataUrls[index - coverImgUrls.size]
                    }
                }
            }
        } else {
            if (attributeDataUrls != null && attributeDataUrls.isNotEmpty()) {
                if (index < attributeDataUrls.size && index >= 0) {
                    url = attributeDataUrls[index]
                }
            }
        }
        return url
    }
}
