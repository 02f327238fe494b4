/*
 * Binds each Result row of a load-more list to two parts: a banner carousel and an account widget.
 * The carousel shows the row's videos followed by its static images, with a page counter. Taps on
 * the widget's rent and collect views are forwarded to clickListener. convert runs bindBanner and
 * then bindAccountWidget for every bound row. Tapping a banner entry opens a full-screen preview
 * of that entry's imgUrl, and the title widget's item-info callback pauses the video on the
 * banner's current page.
 */
package com.quamedex.modulerent.ui.gamevideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameVideoBannerAdapter
import com.quamedex.modulerent.ui.widget.GameVideoAccountTitleWidget
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.noober.background.view.BLTextView
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.chad.library.adapter.base.module.LoadMoreModule

class GameVideoAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.game_video_item), LoadMoreModule {

    /** 子 item 点击回调：(itemView, 被点击的 view, position) */
    var clickListener: ((View, View, Int) -> Unit)? = null

    private var status: String = "0"

    override fun convert(holder: BaseViewHolder, item: Result) {
        bindBanner(holder, item)
        bindAccountWidget(holder, item)
    }

    private fun bindBanner(holder: BaseViewHolder, item: Result) {
        // 视频在前，静态图片（type = 1）追加在后
        val list: MutableList<VideoUrls> = ArrayList()
        list.addAll(item.videoUrls)
        val bannerImgUrls = item.bannerImgUrls
        if (bannerImgUrls != null) {
            for (url in bannerImgUrls) {
                // Each banner image is wrapped as a VideoUrls entry with type 1 and an empty last
                // field, so it can share one list with the videos.
                list.add(VideoUrls(1, url, ""))
            }
        }
        val banner = holder.getView<Banner<VideoUrls, GameVideoBannerAdapter>>(R.id.videoBanner)
        val numIndicator = holder.getView<BLTextView>(R.id.numIndicator)
        // With an empty list the indicator text is cleared.
        if (list.size > 0) {
            // Example: 2 videos and 3 images give 5 entries, so the counter starts at 1/5.
            numIndicator.text = SpanUtils().append("1/").append(list.size.toString()).create()
        } else {
            numIndicator.text = ""
        }
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the third page shows 3/5; list is captured here, so N
                // is the size computed during this bind.
                numIndicator.text = SpanUtils().append((position + 1).toString()).append("/")
                    .append(list.size.toString()).create()
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // The merged list and the row's adapter position at bind time are handed to the banner
        // adapter.
        val adapter = GameVideoBannerAdapter(context, list, holder.bindingAdapterPosition)
        adapter.setOnBannerListener { data, _ ->
            showImagePreview(data.imgUrl, holder)
        }
        banner.setAdapter(adapter)
    }

    private fun bindAccountWidget(holder: BaseViewHolder, item: Result) {
        holder.getView<View>(R.id.tv_rent).clickWithTrigger { view ->
            clickListener?.invoke(holder.itemView, view, holder.bindingAdapterPosition)
        }
        holder.getView<View>(R.id.lav_collect).clickWithTrigger { view ->
            clickListener?.invoke(holder.itemView, view, holder.bindingAdapterPosition)
        }
        holder.getView<GameVideoAccountTitleWidget>(R.id.gameVideoRentAccountTitleWidget).apply {
            mClickItemInfoCallback = {
                pauseBannerVideo(holder, item)
            }
            setRentData(item)
        }
    }

    private fun showImagePreview(url: String, holder: BaseViewHolder) {
        val urls: MutableList<String> = mutableListOf()
        urls.add(url)
        // The browser receives a one-element list, which is why it opens at position 0 with its
        // indicator hidden.
        MNImageBrowser.with(context).setImageEngine(GlideImageLoader())
            .setImageList(ArrayList(urls)).setCurrentPosition(0).setFullScreenMode(true).setIndicatorHide(true)
            .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress).show(holder.itemView)
    }

    private fun pauseBannerVideo(holder: BaseViewHolder, item: Result) {
        // Only a VideoBannerViewHolder has a player to pause, so when the banner's current holder
        // is an image page, or is null, nothing happens.
        val viewHolder: RecyclerView.ViewHolder? =
            holder.getView<Banner<VideoUrls, GameVideoBannerAdapter>>(R.id.videoBanner).adapter.viewHolder
        if (viewHolder is GameVideoBannerAdapter.VideoBannerViewHolder) viewHolder.videoPlayer.onVideoPause()
    }

}
