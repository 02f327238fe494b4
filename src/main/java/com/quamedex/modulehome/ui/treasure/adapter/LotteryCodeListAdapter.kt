/*
 * Shows a list of lottery codes and styles a row as a win when the item's code equals its
 * lotteryCode, adding stars, a highlight colour and a win background.
 */
package com.quamedex.modulehome.ui.treasure.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.LotteryCodeInfo
import com.quamedex.libbase.extension.drawableOf
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.ui.RobotoRegularFontTextView
import com.quamedex.modulehome.R

/**
 * Starts with an empty mutable list, so nothing shows until data is added through the base
 * adapter.
 */
class LotteryCodeListAdapter :
    BaseQuickAdapter<LotteryCodeInfo, BaseViewHolder>(
        R.layout.item_lottery_code_view,
        emptyList<LotteryCodeInfo>().toMutableList(),
    ) {

    override fun convert(holder: BaseViewHolder, item: LotteryCodeInfo) {
        val tvLotteryCode = holder.getView<RobotoRegularFontTextView>(R.id.tv_lottery_code)
        val ivLeftStar = holder.getView<ImageView>(R.id.iv_left_star)
        val ivRightStar = holder.getView<ImageView>(R.id.iv_right_star)
        // The isNotEmpty check keeps an unset lotteryCode from matching a blank code. For
        // lotteryCode "A1" and code "A1", the row shows both stars, color_FE3F6D text and the win
        // background.
        if (item.lotteryCode.isNotEmpty() && item.lotteryCode == item.code) {
            ivLeftStar.visibility = View.VISIBLE
            ivRightStar.visibility = View.VISIBLE
            tvLotteryCode.setTextColor(context.getColorRes( R.color.color_FE3F6D))
            tvLotteryCode.setBackgroundDrawable(context.drawableOf(R.drawable.shape_treasure_lottery_win))
        } else {
            ivLeftStar.visibility = View.GONE
            ivRightStar.visibility = View.GONE
            tvLotteryCode.setTextColor(context.getColorRes( R.color.color_86868f))
            tvLotteryCode.setBackgroundDrawable(context.drawableOf(R.drawable.shape_bg_color_f5f5f7))
        }

        tvLotteryCode.text = item.code
    }
}
