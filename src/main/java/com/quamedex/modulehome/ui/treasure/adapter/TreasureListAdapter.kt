package com.quamedex.modulehome.ui.treasure.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.ResultInfo
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.modulehome.R

/**
 * <pre>
 *     desc   :  夺宝列表
 * </pre>
 * A tap on a row opens its detail (the screen's item click); a drawn treasure (treasureStatus 1)
 * also has a review button, which hands the row to the listener set by setOnTreasureSelected.
 */
class TreasureListAdapter :
    BaseQuickAdapter<ResultInfo, BaseViewHolder>(R.layout.item_treasure_view), LoadMoreModule {

    private var onTreasureSelected: ((ResultInfo) -> Unit)? = null

    fun setOnTreasureSelected(listener: (ResultInfo) -> Unit) {
        onTreasureSelected = listener
    }

    override fun convert(holder: BaseViewHolder, item: ResultInfo) {
        holder.getView<ImageView>(R.id.treasure_cover).loadImage(
            context,
            item.coverImgUrls?.firstOrNull() ?: item.bannerImgUrls?.firstOrNull(),
            8,
            R.drawable.jingang_placeholder,
            R.drawable.jingang_placeholder
        )
        holder.setText(R.id.treasure_title, item.accountTitle.orEmpty())
        holder.setText(
            R.id.treasure_price,
            SpanFactory.createSpan(item.accountMoney ?: 0.0, color = R.color.color_df_theme_primary).create()
        )
        holder.getView<ProgressBar>(R.id.treasure_progress).progress = item.progressRate ?: 0
        holder.setText(
            R.id.treasure_progress_text,
            "${item.saleNum ?: 0}/${item.num ?: 0}" + getStringRes(context, R.string.str_part)
        )
        val drawn = item.treasureStatus == 1
        // Drawn: the winning code and the winner instead of the progress, and the review button.
        holder.setGone(R.id.treasure_progress, drawn)
        holder.setGone(R.id.treasure_progress_text, drawn)
        holder.setGone(R.id.treasure_winning_code, !drawn)
        holder.setGone(R.id.treasure_winning_user, !drawn)
        if (drawn) {
            holder.setText(
                R.id.treasure_winning_code,
                getStringRes(context, R.string.str_winning_code) + (item.lotteryCode ?: "")
            )
            holder.setText(
                R.id.treasure_winning_user,
                getStringRes(context, R.string.str_winning_users) + (item.lotteryUserName ?: "")
            )
            holder.setText(R.id.treasure_action, getStringRes(context, R.string.str_review_lottery))
            holder.getView<View>(R.id.treasure_action).setOnClickListener {
                onTreasureSelected?.invoke(item)
            }
        } else {
            holder.setText(R.id.treasure_action, getStringRes(context, R.string.str_buy_now))
            // Not drawn: the button is part of the row, whose tap opens the detail.
            holder.getView<View>(R.id.treasure_action).apply {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }
}
