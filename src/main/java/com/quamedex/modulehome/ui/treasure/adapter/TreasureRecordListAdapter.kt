/*
 * Binds each TreasureOrderInfo in the record list to an item_treasure_record_list_view row, with
 * load-more support through LoadMoreModule. On every bind, convert fills the logo, order number,
 * creation time, game-zone label and title. It then chooses button visibility, status text and
 * status colour from treasureStatus and, once the draw has happened, from userLotteryStatus. The
 * lottery-code and view-prizes views are registered as child-click targets, so the host handles
 * their taps through the adapter's child click listener rather than the row click.
 */
package com.quamedex.modulehome.ui.treasure.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.TreasureOrderInfo
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.setCompoundDrawableSized
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.modulehome.R
import com.google.android.material.imageview.ShapeableImageView
import com.noober.background.view.BLTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import gamezone.GameZoneIconMap

/**
 * <pre>
 *     desc   :  夺宝记录列表
 * </pre>
 */
class TreasureRecordListAdapter :
    BaseQuickAdapter<TreasureOrderInfo, BaseViewHolder>(
        R.layout.item_treasure_record_list_view, ArrayList()
    ), LoadMoreModule {

    /**
     * Registering these IDs sends taps on the two buttons to the item-child click listener. Any
     * new tappable view in the row needs its ID added here too.
     */
    init {
        addChildClickViewIds(
            R.id.tv_lottery_code, R.id.tv_view_prizes

        )
    }

    /**
     * Runs for every bind, including holders being reused for another item. Each view whose
     * content depends on the item has to be set on every call.
     */
    override fun convert(holder: BaseViewHolder, item: TreasureOrderInfo) {
        val orderNumTv = holder.getView<RobotoRegularFontTextView>(R.id.treasure_order_num)
        val orderTypeTv = holder.getView<RobotoRegularFontTextView>(R.id.treasure_order_type)
        val treasureLogo = holder.getView<ShapeableImageView>(R.id.treasure_logo)
        val treasureIntroduce = holder.getView<RobotoMediumFontTextView>(R.id.treasure_introduce)
        val orderTimeTv = holder.getView<RobotoRegularFontTextView>(R.id.treasure_order_time)
        val viewPrizesTv = holder.getView<BLTextView>(R.id.tv_view_prizes)
        val lotteryCodeTv = holder.getView<BLTextView>(R.id.tv_lottery_code)
        val rentWay = holder.getView<RobotoRegularFontTextView>(R.id.tv_rent_way)

        // The logo URL passes through ensureHttps before loading, and the same placeholder
        // drawable is passed for both of the last two image slots.
        treasureLogo.loadImage(
            context,
            item.logoUrl.ensureHttps(),
            0,
            R.drawable.jingang_placeholder,
            R.drawable.jingang_placeholder
        )

        // Shows the localized label, a colon and the order code; orDefault supplies the fallback
        // when treasureOrderCode is null.
        orderNumTv.text =
            "${getStringRes(context, R.string.str_order_number)}: ${item.treasureOrderCode.orDefault()}"

        // A null createTime becomes 0L before formatting, so it is never skipped. A non-null value
        // is converted with toLong.
        orderTimeTv.text =
            DateTimeUtils.formatDateTime(item.createTime?.toLong() ?: 0L, context)

        // The icon is set on every bind; the text is cleared and then set when displayNameOf returns a label.
        rentWay.setCompoundDrawableSized(GameZoneIconMap.getIconRes(item.firstGameZoneName), 16f, 16f)
        rentWay.text = ""
        GameZoneIconMap.displayNameOf(item.firstGameZoneName)?.let { label ->
            rentWay.text = label
        }

        // A null accountTitle shows as empty text.
        treasureIntroduce.text = item.accountTitle.orEmpty()
        // Status 0 shows only the lottery-code button, with the grey pending label. Status 1
        // branches again on userLotteryStatus.
        when (item.treasureStatus) { // 0:未抽奖 1:已抽奖
            0 -> {
                lotteryCodeTv.visibility = View.VISIBLE
                viewPrizesTv.visibility = View.GONE

                viewPrizesTv.text = getStringRes(context, R.string.str_see_prizes)
                lotteryCodeTv.text = getStringRes(context, R.string.str_lottery_code)
                orderTypeTv.text = getStringRes(context, R.string.str_to_be_drawn)
                orderTypeTv.setTextColor(getColorRes(context, R.color.color_df_gray_level1))

            }

            // Both buttons start visible here. The inner value 1 hides view-prizes again, so only
            // user status 2 keeps the prize button.
            1 -> {
                lotteryCodeTv.visibility = View.VISIBLE
                viewPrizesTv.visibility = View.VISIBLE
                when (item.userLotteryStatus) {      // 	用户中奖状态:0:未参与 1:未中奖 2:已中奖
                    1 -> {
                        viewPrizesTv.visibility = View.GONE
                        lotteryCodeTv.text = getStringRes(context, R.string.str_lottery_code)
                        orderTypeTv.text = getStringRes(context, R.string.str_to_be_drawn)
                        orderTypeTv.text = getStringRes(context, R.string.str_did_not_win)
                        orderTypeTv.setTextColor(getColorRes(context, R.color.color_df_gray_level1))
                    }


                    // User status 2 is the only path that labels the prize button and switches the
                    // status colour to the theme primary colour.
                    2 -> {
                        viewPrizesTv.text = getStringRes(context, R.string.str_see_prizes)
                        lotteryCodeTv.text = getStringRes(context, R.string.str_lottery_code)
                        orderTypeTv.text = getStringRes(context, R.string.str_congratulations_winning)

                        orderTypeTv.setTextColor(getColorRes(context, R.color.color_df_theme_primary))
                    }
                }
            }
        }
    }

}
