/*
 * Feeds a banner whose pages are either a still image or an inline video player, both built from
 * one inflated layout where the unused views are hidden. onBindView chooses the page kind from
 * imgType, and every click path ends in startVideoFullActivity, which hands the whole list and the
 * current page to a full-screen activity and pauses the inline player. Mute state lives in the
 * shared GSYVideoManager rather than in the holder, so every player shares it.
 * onViewDetachedFromWindow stops playback when a video page leaves the screen.
 */
package com.quamedex.modulerent.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.VideoUrls
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R
import com.quamedex.modulerent.ui.gamevideo.GoodsVideoPlayer
import com.quamedex.modulerent.ui.rent.VideoFullActivity
import com.noober.background.view.BLImageButton
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.adapter.BannerAdapter
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * parentPosition only decides whether video pages start playing on bind.
 */
class GameVideoBannerAdapter(private val context: Context, private val dataSource: List<VideoUrls>, private val parentPosition: Int) :
    BannerAdapter<VideoUrls, GameVideoBannerAdapter.VideoBannerViewHolder>(dataSource) {

    override fun onBindView(holder: VideoBannerViewHolder, data: VideoUrls, position: Int, size: Int) {
        // Type 1 is drawn as a plain image; any other value is treated as a video page that uses
        // videoUrl.
        if (data.imgType == 1) {
            holder.bannerImageView.loadImage(context, data.imgUrl, 0, R.drawable.rent_detail_banner, R.drawable.rent_detail_banner)
            holder.videoPlayer.visibility = View.GONE
            holder.voiceButton.visibility = View.GONE
            holder.bannerImageView.visibility = View.VISIBLE
            holder.bannerImageView.clickWithTrigger { _ ->
                startVideoFullActivity(holder, position, data.imgUrl)
            }
        } else {
            // A new ImageView is built on every bind and handed to the player as its thumbnail;
            // tapping it opens the full-screen view with the image URL.
            val imageView = ImageView(context)
            // 保持原始宽高比不变，采用裁剪充满屏幕的方式
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.loadImage(context, data.imgUrl, 0, R.drawable.rent_detail_banner, R.drawable.rent_detail_banner)
            imageView.clickWithTrigger { _ ->
                startVideoFullActivity(holder, position, data.imgUrl)
            }
            holder.videoPlayer.setThumbImageView(imageView)
            holder.videoPlayer.setUp(data.videoUrl, true, null)
            holder.videoPlayer.backButton.visibility = View.GONE
            holder.videoPlayer.visibility = View.VISIBLE
            holder.voiceButton.visibility = View.VISIBLE
            holder.bannerImageView.visibility = View.GONE

            holder.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onClickBlank(profileId: String?, vararg objects: Any?) {
                    // The callback's first argument is passed on as the URL; when it is null,
                    // nothing is opened.
                    startVideoFullActivity(holder, position, profileId)
                }

                // On prepare, the icon is set to the "off" drawable and setNeedMute(true) is called, so the
                // icon and the isNeedMute flag start in step.
                override fun onPrepared(profileId: String?, vararg objects: Any?) {
                    holder.voiceButton.setBackgroundResource(R.drawable.video_voice_off)
                    GSYVideoManager.instance().setNeedMute(true)
                }
            })
            // The isNeedMute flag and the icon must always change together, or the button shows
            // the wrong state.
            holder.voiceButton.clickWithTrigger { _ ->
                if (GSYVideoManager.instance().isNeedMute) {
                    GSYVideoManager.instance().setNeedMute(false)
                    holder.voiceButton.setBackgroundResource(R.drawable.video_voice_on)
                } else {
                    GSYVideoManager.instance().setNeedMute(true)
                    holder.voiceButton.setBackgroundResource(R.drawable.video_voice_off)
                }
            }
            // Only a banner whose parentPosition is 0 starts playback here; the others wait on the
            // thumbnail.
            if (parentPosition == 0) {
                holder.videoPlayer.startPlayLogic()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VideoBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_image_title_num, parent, false)
        // The inflated root is forced to match the parent in both directions so each page fills
        // the banner.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return VideoBannerViewHolder(view)
    }

    /**
     * Does nothing when url is null; position must be a valid index into dataSource, since the
     * cover URL is read from it. The list is copied into an ArrayList because the parcelable-list
     * extra takes that type.
     */
    private fun startVideoFullActivity(holder: VideoBannerViewHolder, position: Int, url: String?) {
        if (null != url) {
            val intent = Intent(context, VideoFullActivity::class.java)
            intent.putExtra("videoUrl", url)
            intent.putExtra("videoCoverUrl", dataSource[position].imgUrl)
            val tmpList = ArrayList<VideoUrls>()
            tmpList.addAll(dataSource)
            intent.putParcelableArrayListExtra("data", tmpList)
            intent.putExtra("position", position)
            // state 2: the player is currently playing
            intent.putExtra("isVideoPlaying", holder.videoPlayer.currentState == 2)
            context.startActivity(intent)
            // Pausing comes after isVideoPlaying is read, so the extra records the state from
            // before the tap.
            holder.videoPlayer.onVideoPause()
        }
    }

    /**
     * GSYVideoManager.releaseAllVideos() runs only for video pages. Image pages skip it.
     */
    override fun onViewDetachedFromWindow(holder: VideoBannerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The holder's adapter position is mapped with getRealPosition before it is used to index
        // dataSource.
        val position = getRealPosition(holder.absoluteAdapterPosition)
        if (dataSource[position].imgType != 1) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    inner class VideoBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes construction fail at once if the inflated layout lacks any of the three
         * views.
         */
        val bannerImageView: ImageView = itemView.findViewById<ImageView>(R.id.bannerImage)!!
        val videoPlayer: GoodsVideoPlayer = itemView.findViewById<GoodsVideoPlayer>(R.id.bannerVideo)!!
        val voiceButton: BLImageButton = itemView.findViewById<BLImageButton>(R.id.videoVoice)!!
    }

}
