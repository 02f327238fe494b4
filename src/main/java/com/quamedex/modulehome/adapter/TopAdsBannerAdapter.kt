/*
 * Binds each BannerItem to a banner page, choosing by contentType between a Lottie animation
 * loaded from a URL and a static image loaded with Glide. Every bind sets which of the two views
 * is visible, so a recycled page never keeps the other mode's view. For animations, the pending
 * load result is stored in the view's tag. Both callbacks compare against that tag, so a late
 * result from an earlier bind of the same holder is ignored.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.entity.BannerItem
import com.quamedex.modulehome.R
import com.youth.banner.adapter.BannerAdapter

class TopAdsBannerAdapter(private val context: Context, data: List<BannerItem>) :
    BannerAdapter<BannerItem, BannerVH>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerVH {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_rv_item_ads_banner, parent, false)
        return BannerVH(inflate)
    }

    override fun onBindView(holder: BannerVH, item: BannerItem, position: Int, size: Int) {
        // contentType 1 selects the animation path; any other value, including 0, falls through to
        // the Glide image.
        if (item.contentType == 1) {
            holder.lottieView.visibility = View.VISIBLE
            holder.ivIcon.visibility = View.GONE
            val lottieResult = LottieCompositionFactory.fromUrl(context, item.imgUrl)
            // Marks this load as the holder's current one; a later bind replaces or clears the
            // tag, which makes older callbacks drop out.
            holder.lottieView.tag = lottieResult
            lottieResult.addListener { composition: LottieComposition? ->
                if (composition != null && holder.lottieView.tag === lottieResult) {
                    holder.lottieView.setComposition(composition)
                }
            }
            lottieResult.addFailureListener { throwable: Throwable? ->
                if (holder.lottieView.tag !== lottieResult) return@addFailureListener
                // If the download fails, the page falls back to the static view showing the
                // placeholder drawable.
                holder.lottieView.visibility = View.GONE
                holder.ivIcon.visibility = View.VISIBLE
                holder.ivIcon.setImageResource(R.drawable.lottie_placeholder)
            }
        } else {
            holder.ivIcon.visibility = View.VISIBLE
            holder.lottieView.visibility = View.GONE
            // Clearing the tag makes any animation still loading for this holder skip both its
            // composition and its failure handling.
            holder.lottieView.tag = null

            Glide.with(context)
                .load(item.imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.lottie_placeholder)
                .into(holder.ivIcon)
        }
    }
}
