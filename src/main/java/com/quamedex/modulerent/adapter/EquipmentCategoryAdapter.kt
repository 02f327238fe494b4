/*
 * Lists equipment categories; the selected row gets a flag icon and a white background, the others
 * a gray one. selectCategory moves the selection.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.EquipmentCategoryVO

class EquipmentCategoryAdapter :
    BaseQuickAdapter<EquipmentCategoryVO, BaseViewHolder>(R.layout.rent_rv_item_equipment_category) {

    override fun convert(holder: BaseViewHolder, item: EquipmentCategoryVO) {
        holder.setText(R.id.tv_category, item.categoryName.orDefault())
        holder.setVisible(R.id.iv_flag, item.selected)
        if (item.selected) {
            holder.itemView.setBackgroundColor(getColorRes(context, R.color.color_df_white))
        } else holder.itemView.setBackgroundColor(getColorRes(context, R.color.color_df_gray_level5))

    }

    /**
     * Marks only the row at position as selected, clears all others, then redraws every row. A
     * position outside 0 until size leaves no row selected. An empty list returns at once.
     */
    fun selectCategory(position: Int) {
        if (data.isEmpty()) {
            return
        }
        val size = data.size
        for (index in 0 until size) {
            data[index].selected = index == position
        }
        notifyDataSetChanged()
    }
}
