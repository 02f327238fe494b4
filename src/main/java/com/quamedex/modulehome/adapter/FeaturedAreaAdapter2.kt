/*
 * Binds each Recommend item to one card: a price line built from styled text spans, a description
 * text, and a rounded, bordered thumbnail loaded through Glide. The price and description are set
 * on every bind, while the image loads asynchronously. Glide replaces any earlier request on the
 * same ImageView, so a recycled card shows the placeholder until its new thumbnail arrives. The
 * corner radius is read from resources once and reused for every bind.
 */
package com.quamedex.modulehome.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Recommend
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.libcommon.widget.CornerBorderTransform
import com.quamedex.modulehome.R

class FeaturedAreaAdapter2 :
        BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_featured_area) {
    /**
     * Lazy because the adapter's context is only available once the adapter is attached to a
     * RecyclerView; the dimension is truncated to whole pixels for the corner transform.
     */
    private val dp10Px by lazy { context.getDimension(R.dimen.dp10).toInt() }

    override fun convert(holder: BaseViewHolder, item: Recommend) {

        // Three spans, each sized on its own: the currency symbol at 12, the formatted rentMoney
        // at 14 in bold, then "/" plus the hourly unit string at 10; each setFontSize and setBold
        // call styles the span appended just before it.
        holder.setText(
                R.id.tv_rent_item_amount,
                SpanUtils()
                        .append(FormatUtils.getCurrencySymbol())
                        .setFontSize(12, true)
                        .append(FormatUtils.formatNumber(item.rentMoney))
                        .setFontSize(14, true)
                        .setBold()
                        .append("/" + getStringRes(context, R.string.str_unit_hour))
                        .setFontSize(10, true)
                        .create()
        )
        holder.setText(R.id.tv_rent_item_desc, item.attributeDataName)
        val imageView = holder.getView<ImageView>(R.id.image_view)

        // request a 400x300 thumbnail of the image
        val thumbnailUrl = String.format("%s?imageView2/1/w/400/h/300/q/100", item.imgUrl.ensureHttps())
        // DATA caches the downloaded source bytes rather than the transformed result, and
        // CenterCrop runs before CornerBorderTransform so the border is drawn on the cropped
        // image; the same drawable serves as both placeholder and error image.
        Glide.with(context)
                .load(thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(
                        CenterCrop(), CornerBorderTransform(
                        dp10Px, 1, 1,
                                context.getColorRes(R.color.color_eeeeee), 15
                )
                )
                .placeholder(R.drawable.image_place_holder_corner_10)
                .error(R.drawable.image_place_holder_corner_10)
                .into(imageView)
    }
}
