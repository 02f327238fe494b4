/*
 * Binds one GameAttributeData to an icon cell whose layout is chosen by the parent row. The
 * layoutId it was built with selects the loader, the placeholder/error drawable and the target
 * size for that shape. Every bind also posts a 300 ms task that hides the cover image.
 */
package com.quamedex.modulerent.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImageCentered
import com.quamedex.libcommon.extension.loadImageResized
import com.quamedex.modulerent.R

/**
 * Kept as a property so convert can switch on it. Any id other than the three summary layouts
 * loads no image, but the cover is still hidden.
 */
class EquipmentSummaryIconAdapter(private var layoutId: Int, data: List<GameAttributeData>) : BaseQuickAdapter<GameAttributeData, BaseViewHolder>(
    layoutId, data.toMutableList()
) {
    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        val imgView = holder.getView<ImageView>(R.id.iv_equipment_img)
        val ivEquipmentImgCover = holder.getView<ImageView>(R.id.ivEquipmentImgCover)
        when (layoutId) {
            R.layout.rent_rv_item_equipment_summary_horizontal_rectangle -> {
                // The horizontal and square cases pass literal sizes (75×44, 47×47). The vertical
                // case reads them from dimension resources.
                imgView.loadImageResized(context, item.imgUrl.ensureHttps(), 0, placeholder = R.drawable.rent_detail_long , error = R.drawable.rent_detail_long, width = 75, height = 44)
            }
            R.layout.rent_rv_item_equipment_summary_square -> {
                imgView.loadImageResized(context, item.imgUrl.ensureHttps(), 0, placeholder = R.drawable.rent_detail_rectangle , error = R.drawable.rent_detail_rectangle, width = 47, height = 47)
            }
            R.layout.rent_rv_item_equipment_summary_vertical_rectangle -> {
                // getDimension returns pixels as a float, which toInt truncates.
                imgView.loadImageCentered(context, item.imgUrl.ensureHttps(), 0, placeholder = R.drawable.rent_detail_vertical , error = R.drawable.rent_detail_vertical, width = context.resources.getDimension(R.dimen.dp47).toInt(), height = context.resources.getDimension(R.dimen.dp68).toInt())
            }
        }
        // 延迟隐藏imgCover中的img
        Handler(Looper.getMainLooper()).postDelayed({
            // Hidden 300 ms after the bind, whether or not the image has loaded. Nothing in this
            // adapter makes the view visible again.
            ivEquipmentImgCover.visibility = View.GONE
        }, 300)
    }
}
