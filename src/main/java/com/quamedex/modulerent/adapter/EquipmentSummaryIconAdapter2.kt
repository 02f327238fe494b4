/*
 * Binds each GameAttributeData to the layout passed in by EquipmentSummaryAdapter2. The cell's
 * iv_equipment_img is loaded from imgUrl through ensureHttps. There is no per-layout placeholder
 * or size and no cover view.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R

class EquipmentSummaryIconAdapter2(layoutId: Int, data: List<GameAttributeData>) : BaseQuickAdapter<GameAttributeData, BaseViewHolder>(
    layoutId, data.toMutableList()
) {
    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        val imgView = holder.getView<ImageView>(R.id.iv_equipment_img)
        // The URL already carries the size suffix added by the parent row.
        imgView.loadImage(context, item.imgUrl.ensureHttps(), 0)
    }
}
