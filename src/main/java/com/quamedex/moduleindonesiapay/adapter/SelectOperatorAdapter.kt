/*
 * Lists operators by uiName and restyles the row of the selected one. selectItem changes the
 * selection by marking only the item at the given position and clearing every other item, then
 * refreshes the whole list.
 */
package com.quamedex.moduleindonesiapay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.vo.OperatorInfoVO

class SelectOperatorAdapter : BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(R.layout.pay_rv_item_select_operator, emptyList<OperatorInfoVO>().toMutableList()) {
    override fun convert(
        holder: BaseViewHolder,
        item: OperatorInfoVO
    ) {
        // 设置item布局内容
        holder.setText(R.id.tvOperatorName,item.uiName)
        if(item.isSelect){
            holder.setBackgroundResource(R.id.ll_bg,R.drawable.img_recharge_operator_item_select_bg)
            holder.setTextColorRes(R.id.tvOperatorName,R.color.color_df_white)
        }else{
            holder.setBackgroundResource(R.id.ll_bg,R.drawable.img_recharge_operator_item_normal_bg)
            holder.setTextColorRes(R.id.tvOperatorName,R.color.color_df_text)
        }
    }

    /**
     * A position outside the list clears every item and leaves none selected. A full refresh is
     * used because the row that was selected before also has to change its style.
     */
    fun selectItem(position: Int){
        for(i in 0 until data.size){
            data[i].isSelect = i==position
        }
        notifyDataSetChanged()
    }
}
