/*
 * Draws each recharge option as a selectable card showing the recharge amount and a gift amount
 * derived from it. As in the operator list, each item's select flag decides the colours and weight
 * used. selectItem keeps that flag true for only one position and redraws every row, so convert
 * always shows the latest choice. The amount texts are built with SpanFactory, using fallback
 * values when fields are null.
 */
package com.quamedex.moduleactive.pay.adapter

import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.RechargeRanges
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleactive.R
import shape.ShapeDrawableUtils

class RechargeAdapter : BaseQuickAdapter<RechargeRanges, BaseViewHolder>(R.layout.item_active_recharge_select_view, emptyList<RechargeRanges>().toMutableList()){

    override fun convert(holder: BaseViewHolder, item: RechargeRanges) {
        val rechargeLayout = holder.getView<LinearLayout>(R.id.recharge_layuot)

        // Both branches set the same four views, so a recycled holder never keeps the styling of a
        // previous item.
        if (item.select){
            rechargeLayout.background =
                ShapeDrawableUtils.selectedRoundDrawable(context, R.dimen.dp12)
            holder.setTextColorRes(R.id.recharge_amount, R.color.color_F6CDCC)
            holder.setBackgroundColor(R.id.splitLine, ContextCompat.getColor(context, R.color.color_EE94A4))
            holder.setTextColorRes(R.id.gift_amount, R.color.color_df_white)
            holder.getView<RobotoBoldFontTextView>(R.id.gift_amount).setTypeface(null,Typeface.BOLD)
        }else{
            rechargeLayout.background =
                ShapeDrawableUtils.createRoundDrawable(context, R.dimen.dp12, R.color.color_fafafa)
            holder.setTextColorRes(R.id.recharge_amount, R.color.color_8E)
            holder.setBackgroundColor(R.id.splitLine, ContextCompat.getColor(context, R.color.color_df))
            holder.setTextColorRes(R.id.gift_amount, R.color.color_es_countdown_bg)
            holder.getView<RobotoBoldFontTextView>(R.id.gift_amount).setTypeface(null,Typeface.NORMAL)
        }
        // A null rechargeMoney is shown as 0.0 instead of failing.
        holder.setText(R.id.recharge_amount, context.resources.getString(R.string.str_active_recharge) + " " + SpanFactory.createSpan(item.rechargeMoney?:0.0).create())
        // The gift is rechargeMoney times giveRatio, with the Float ratio widened to Double; for
        // example, 100.0 and 0.1 give about 10.0, and a null in either field gives 0.
        holder.setText(R.id.gift_amount, context.resources.getString(R.string.str_active_handsel) +
                " " +
                SpanFactory.createSpan((item.giveRatio?:0f).toDouble()*(item.rechargeMoney?:0.0)).create())
    }

    //重新赋值，刷新界面
    fun selectItem(position: Int){
        for (i in data.indices) {
            // Every item is rewritten, so selecting a new position also clears the previous one.
            data[i].select = (i==position)
        }
        notifyDataSetChanged()
    }
}
