/*
 * Banner adapter for VideoUrls in which each page shows either a cover image or a full-screen
 * video player. imgType 1 selects the image, and every other value selects the video.
 * isVideoPlaying is fixed at construction and decides whether video pages start playing when
 * bound. When a video page is detached, every video in GSYVideoManager is released.
 */
package com.quamedex.modulerent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.VideoUrls
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R
import com.quamedex.modulerent.ui.gamevideo.GoodsVideoFullScreenPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.youth.banner.adapter.BannerAdapter

class FullVideoBannerAdapter(
    private val context: Context,
    private val dataSource: List<VideoUrls>,
    private val isVideoPlaying: Boolean
) : BannerAdapter<VideoUrls, FullVideoBannerAdapter.VideoBannerViewHolder>(dataSource) {

    /**
     * Each page layout holds both views, and binding toggles which one is visible. The !! makes a
     * layout without either id fail as soon as the holder is created.
     */
    inner class VideoBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoPlayer: GoodsVideoFullScreenPlayer = itemView.findViewById<GoodsVideoFullScreenPlayer>(R.id.bannerVideo)!!
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.bannerImage)!!
    }

    override fun onBindView(holder: VideoBannerViewHolder, data: VideoUrls, position: Int, size: Int) {
        // Only the value 1 counts as an image. Any other imgType, including 0, goes to the video
        // branch.
        if (data.imgType == 1) {
            // 显示封面图
            holder.coverImage.loadImage(context, data.imgUrl, 0, placeholder = R.drawable.rent_detail_banner, error = R.drawable.rent_detail_banner)
            holder.videoPlayer.visibility = View.GONE
            holder.coverImage.visibility = View.VISIBLE
        } else {
            // 显示视频
            holder.videoPlayer.setCoverView(data.imgUrl)
            holder.videoPlayer.setUp(data.videoUrl, true, null)
            // Touch widgets are turned off for both the normal and the full-screen state.
            holder.videoPlayer.setIsTouchWiget(false)
            holder.videoPlayer.setIsTouchWigetFull(false)
            // The back button is hidden, so the player offers no way out of the page itself.
            holder.videoPlayer.backButton.visibility = View.GONE
            holder.videoPlayer.visibility = View.VISIBLE
            holder.coverImage.visibility = View.GONE
            // 设置视频状态监听
            holder.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                }
            })
            // 设置已有的视频播放状态
            if (isVideoPlaying) {
                // Because the flag never changes, each later bind of a video page also starts
                // playback when it is true.
                holder.videoPlayer.startPlayLogic()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VideoBannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_banner_full_video, parent, false)
        return VideoBannerViewHolder(view)
    }

    /**
     * dataSource is indexed with the real position of absoluteAdapterPosition, so it must be the
     * same list the banner was given.
     */
    override fun onViewDetachedFromWindow(holder: VideoBannerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 检查数据源类型
        if (dataSource[getRealPosition(holder.absoluteAdapterPosition)].imgType != 1) {
            // Image pages skip this, so a video keeps playing when an image page scrolls out of
            // view. Detaching any video page stops all players, not just this one.
            GSYVideoManager.releaseAllVideos()
        }
    }
}
