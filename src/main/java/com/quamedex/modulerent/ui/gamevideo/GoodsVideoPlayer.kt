package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The video page of an account's banner: a plain player, with the cover given through
 * setThumbImageView.
 */
class GoodsVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs)
