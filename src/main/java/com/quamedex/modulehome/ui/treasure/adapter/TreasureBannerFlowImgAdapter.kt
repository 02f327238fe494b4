/*
 * Binds banner images into rows of the given layout, shows the choose mark for the selected item
 * and reports taps through a listener set with setOnItemClickListener. Each bind hides the row's
 * cover image half a second later. Only for item_treasure_list_flow_view does it load the image,
 * resized to the dp81 by dp46 dimensions.
 */
package com.quamedex.modulehome.ui.treasure.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.BannerImage
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImageResized
import com.quamedex.modulehome.R

class TreasureBannerFlowImgAdapter(
    private val layoutId: Int,
    data: List<BannerImage>
) : BaseQuickAdapter<BannerImage, BaseViewHolder>(layoutId, data.toMutableList()) {

    /**
     * Null until it is set; taps are ignored while it stays null.
     */
    private var onItemClickListener: ((BannerImage, Int) -> Unit)? = null

    private fun hideCover(ivEquipmentCover: ImageView) {
        ivEquipmentCover.setVisibility(View.GONE)
    }

    override fun convert(holder: BaseViewHolder, item: BannerImage) {
        var ivEquipmentImg = holder.getView<ImageView>(R.id.equipment_img)
        val ivEquipmentCover = holder.getView<ImageView>(R.id.equipment_img_cover)

        item.run {
            if (this.chooseImage) {
                holder.getView<ImageView>(R.id.banner_choose).setVisibility(View.VISIBLE)
            } else {
                holder.getView<ImageView>(R.id.banner_choose).setVisibility(View.GONE)
            }
            // Other layouts load no image here, so equipment_img keeps whatever the layout or an
            // earlier bind left in it.
            if (layoutId == R.layout.item_treasure_list_flow_view) {
                ivEquipmentImg.loadImageResized(
                    context,
                    this.imageUrl.ensureHttps(),
                    0,
                    placeholder = R.drawable.rent_detail_long,
                    error = R.drawable.rent_detail_long,
                    width = context.resources.getDimension(R.dimen.dp81).toInt(),
                    height = context.resources.getDimension(R.dimen.dp46).toInt()
                )
            }
            // Each bind posts its own delayed hide on the main looper, so the cover stays visible
            // for about 500 ms after binding.
            Handler(Looper.getMainLooper()).postDelayed({
                hideCover(ivEquipmentCover)
            }, 500)

            ivEquipmentImg.setOnClickListener {
                // layoutPosition is read at tap time, so it gives the row's current position
                // rather than its position when it was bound.
                onItemClickListener?.invoke(item, holder.layoutPosition)
            }
        }

    }

    /**
     * Passing null removes the listener.
     */
    fun setOnItemClickListener(listener: ((BannerImage, Int) -> Unit)?) {
        onItemClickListener = listener
    }

}
