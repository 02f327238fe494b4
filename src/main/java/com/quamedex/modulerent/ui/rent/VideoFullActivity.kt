/*
 * Shows a full-screen banner of videos that opens at a given page, with an index/total indicator.
 * initView reads the VideoUrls list from the intent and builds the adapter and the page listener.
 * The lifecycle callbacks pause or resume the player held by the adapter's view holder. The close
 * button stops the shared GSYVideoManager player before the screen finishes.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.FullVideoBannerAdapter
import com.quamedex.modulerent.databinding.ActivityVideoFullBinding
import com.quamedex.entity.VideoUrls
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.listener.OnPageChangeListener

class VideoFullActivity : BaseAppCompatActivity<RentDetailVM, ActivityVideoFullBinding>() {
    private val position by argInt("position")
    private val isVideoPlaying by argBoolean("isVideoPlaying")
    private var videoList: List<VideoUrls>? = null

    override fun overrideStatusBar(
        isDrawStatusBarMask: Boolean,
        isDrawStatusBarLightMode: Boolean,
        bgColor: Int
    ) {
        // The passed arguments are ignored, so the status bar always gets no mask, no light mode
        // and the black color.
        super.overrideStatusBar(
            false,
            false,
            getColorRes(R.color.color_df_black)
        )
    }

    override fun initEvent() {
        binding.ivClose.setOnClickListener {
            // The player is stopped before finish() so playback does not continue after the screen
            // closes.
            GSYVideoManager.instance().stop()
            finish()
        }
    }

    override fun initView() {
        // If there is no "data" extra, setup stops here: the banner gets no adapter and videoList
        // stays null.
        videoList = intent.getParcelableArrayListExtra<VideoUrls>("data") ?: return
        // The position extra is zero-based, so position 0 of a 3-item list shows "1/3".
        binding.numIndicator.text =
            SpanUtils().append((position + 1).toString()).append("/").append(videoList!!.size.toString()).create()
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This position parameter is the selected page, not the field, and it keeps the
            // indicator in step as the user swipes.
            override fun onPageSelected(position: Int) {
                binding.numIndicator.text =
                    SpanUtils().append((position + 1).toString()).append("/").append(videoList!!.size.toString())
                        .create()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.banner.setAdapter(FullVideoBannerAdapter(this, videoList!!, isVideoPlaying))
        // Setting the item after the adapter jumps to the start page without animation.
        binding.banner.setCurrentItem(position, false)
    }

    private fun pauseOrResumeVideo(pause: Boolean) {
        // Only a video view holder is paused or resumed; any other holder type is left alone.
        val viewHolder = binding.banner.adapter.viewHolder
        if (viewHolder is FullVideoBannerAdapter.VideoBannerViewHolder) {
            if (pause) {
                viewHolder.videoPlayer.onVideoPause()
            } else {
                viewHolder.videoPlayer.onVideoResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseOrResumeVideo(true)
    }

    override fun onResume() {
        super.onResume()
        pauseOrResumeVideo(false)
    }

    override fun getViewBinding(): ActivityVideoFullBinding {
        return ActivityVideoFullBinding.inflate(layoutInflater)
    }
}
