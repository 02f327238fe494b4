package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.quamedex.libcommon.extension.loadImage
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The video page of the full-screen banner; its cover is loaded from a url.
 */
class GoodsVideoFullScreenPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Shows the picture at [url] as the cover while the video is not playing.
     */
    fun setCoverView(url: String?) {
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        cover.loadImage(context, url)
        setThumbImageView(cover)
    }
}
