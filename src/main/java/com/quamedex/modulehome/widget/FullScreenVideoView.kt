/*
 * Sizes a VideoView and reports every measured bound to measureCallback as "width x height" before
 * deciding the size. A 720 x 1280 bound is kept as is; otherwise the height is derived from the
 * width and the width-to-height ratio read from the video_ratio attribute.
 */
package com.quamedex.modulehome.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.quamedex.modulehome.R
import logging.LogUtil

class FullScreenVideoView @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet?, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {
    var measureCallback: ((String) -> Unit)? = null
    /**
     * Width divided by height; init always replaces this value, and uses 0.56 when the attribute
     * is absent.
     */
    private var videoRatio = 0.5625f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FullScreenVideoView, defStyleAttr, 0).apply {
            videoRatio = this.getFloat(R.styleable.FullScreenVideoView_video_ratio, 0.56f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec);
        val height = MeasureSpec.getSize(heightMeasureSpec)
        LogUtil.log("screen szie $width x $height")
        measureCallback?.invoke("$width x $height")
        //don't try to do video resize for full screen resolution,we don't need aspect ratio for fullscreen video
        if (width==720&&height==1280){
            setMeasuredDimension(width, height);
        }else{
            //set a video view with aspect ratio
            val realRatio = videoRatio
            val ratio1 = width /height.toFloat()
            // This is an exact float comparison, e.g. 1080 x 1920 gives 0.5625, which doesn't
            // equal the default 0.56, so the height becomes 1080 / 0.56 = 1928.
            if(realRatio== ratio1){
                setMeasuredDimension(width, height);
            }else{
                // A zero height gives an infinite ratio, which never matches, so it also lands
                // here.
                setMeasuredDimension(width, (width / realRatio).toInt());
            }
        }
    }
}
