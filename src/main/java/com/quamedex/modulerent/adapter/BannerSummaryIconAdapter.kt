package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.BannerImage
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R

/** Thumbnails of the detail banner's images; the chosen one is drawn fully opaque. A tap reports the item and its position. */
class BannerSummaryIconAdapter(layoutId: Int, data: List<BannerImage>) :
    BaseQuickAdapter<BannerImage, BaseViewHolder>(layoutId, data.toMutableList()) {
    private var onBannerClick: ((BannerImage, Int) -> Unit)? = null

    fun setOnBannerClick(block: (BannerImage, Int) -> Unit) {
        onBannerClick = block
    }

    override fun convert(holder: BaseViewHolder, item: BannerImage) {
        val image = holder.getView<ImageView>(R.id.iv_equipment_img)
        image.loadImage(context, item.imageUrl.ensureHttps(), 4, R.drawable.rent_detail_long, R.drawable.rent_detail_long)
        image.alpha = if (item.chooseImage) 1f else 0.5f
        holder.itemView.setOnClickListener { onBannerClick?.invoke(item, holder.bindingAdapterPosition) }
    }
}
