/*
 * Draws each operator row as selected or unselected based on the item's isSelect flag, with a
 * highlighted background, white bold text when selected and a light background with normal text
 * otherwise. selectItem sets that flag on the chosen row, clears it on all the others and redraws
 * the whole list, so at most one row appears selected.
 */
package com.quamedex.moduleactive.pay.adapter

import android.graphics.Typeface
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.OperatorInfoBean
import com.quamedex.libbase.ui.RobotoBoldFontTextView
import com.quamedex.moduleactive.R
import shape.ShapeDrawableUtils

class OperatorAdapter : BaseQuickAdapter<OperatorInfoBean,BaseViewHolder>(R.layout.item_zero_recharge_select_operator_view, emptyList<OperatorInfoBean>().toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: OperatorInfoBean) {
        val itemLayout = holder.getView<LinearLayout>(R.id.ll_bg)
        holder.setText(R.id.tvOperatorName,item.uiName)
        // The flag is compared with true, so a null isSelect is drawn as unselected.
        if (item.isSelect == true){
            itemLayout.background = ShapeDrawableUtils.selectedRoundDrawable(context, R.dimen.dp12)
            holder.setTextColorRes(R.id.tvOperatorName, R.color.color_df_white)
            holder.getView<RobotoBoldFontTextView>(R.id.tvOperatorName).setTypeface(null,Typeface.BOLD)
        }else{
            itemLayout.background = ShapeDrawableUtils.createRoundDrawable(context, R.dimen.dp12, R.color.color_fafafa)
            holder.setTextColorRes(R.id.tvOperatorName, R.color.color_df_text)
            holder.getView<RobotoBoldFontTextView>(R.id.tvOperatorName).setTypeface(null,Typeface.NORMAL)
        }
    }

    //重新赋值，刷新界面
    fun selectItem(position: Int){
        for (i in data.indices) {
            // A position outside data.indices clears every item, leaving no row selected.
            data[i].isSelect = (i==position)
        }
        notifyDataSetChanged()
    }
}
