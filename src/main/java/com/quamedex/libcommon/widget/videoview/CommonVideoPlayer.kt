/*
 * A video player view built on StandardGSYVideoPlayer that uses its own layout and adds a mute
 * button and a cover image. The base player calls the changeUiTo* hooks when its state changes.
 * Each override here sets control visibilities through setViewShowState and then refreshes the
 * start button through updateStartImage. Mute state is stored in the GSYVideoManager singleton
 * rather than in this view. The two lateinit image views are bound in init, so toggleVoice and
 * setCoverView must only run after init.
 */
package com.quamedex.libcommon.widget.videoview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.loadImage
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import moe.codeest.enviews.ENDownloadView
import moe.codeest.enviews.ENPlayView

/**
 * attrs is non-nullable, so every construction has to supply an AttributeSet.
 */
class CommonVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * The mute button; toggleVoice swaps its icon between the voice_off and voice_on drawables.
     */
    private lateinit var mVideoVoice: ImageView
    /**
     * Target of setCoverView's image load, looked up by the thumbCover id.
     */
    private lateinit var mCoverImage: ImageView

    /**
     * 切换
     */
    fun toggleVoice() {
        // Passes the opposite of the current value to setNeedMute(), so each call flips it and swaps the
        // icon to match.
        val isMuted = GSYVideoManager.instance().isNeedMute()
        if (!isMuted) {
            GSYVideoManager.instance().setNeedMute(true)
            mVideoVoice.setImageResource(R.drawable.video_voice_off)
        } else {
            GSYVideoManager.instance().setNeedMute(false)
            mVideoVoice.setImageResource(R.drawable.video_voice_on)
        }
    }

    /**
     * Idle state: the thumbnail and start button are shown, while the bottom bar and progress
     * views are hidden. The lock button appears only in fullscreen with locking enabled; otherwise
     * it is GONE and takes no space. mTopContainer ends up GONE anyway, because the
     * setViewShowState override hides it after every call.
     */
    override fun changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        updateStartImage()
        // The loading view is reset only when it is an ENDownloadView; any other view type is left
        // as it is.
        if (mLoadingProgressBar is ENDownloadView) {
            val endDownloadView = mLoadingProgressBar as ENDownloadView
            endDownloadView.reset()
        }
    }

    /**
     * Shows the same control set as changeUiToPlayingShow, but also calls the base
     * updatePauseCover after the start image is refreshed.
     */
    override fun changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            val endDownloadView = mLoadingProgressBar as ENDownloadView
            endDownloadView.reset()
        }
        updateStartImage()
        updatePauseCover()
    }

    /**
     * Playing state hides the thumbnail and shows both bars. Its only difference from the paused
     * state is that it does not call updatePauseCover.
     */
    override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(
            mLockScreen,
            if (mIfCurrentIsFullscreen && mNeedLockFull) View.VISIBLE else View.GONE
        )
        if (mLoadingProgressBar is ENDownloadView) {
            val endDownloadView = mLoadingProgressBar as ENDownloadView
            endDownloadView.reset()
        }
        updateStartImage()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_video_view
    }

    /**
     * The lookups come after super.init. Both use !!, so a layout without the thumbCover or voice
     * ids throws NullPointerException here.
     */
    override fun init(context: Context?) {
        super.init(context)
        mCoverImage = findViewById(R.id.thumbCover)!!
        mVideoVoice = findViewById(R.id.voice)!!
        // The method reference fits View.OnClickListener; the clicked view is ignored.
        mVideoVoice.setOnClickListener(::onVoiceClicked)
    }

    /**
     * 切换
     */
    private fun onVoiceClicked(view: View) {
        toggleVoice()
    }

    /**
     * 显示封面
     */
    fun setCoverView(url: String?) {
        // Makes the thumbnail container visible before loading, because the playing and paused
        // states set it INVISIBLE. The placeholder drawable is passed for both of the last two
        // image arguments.
        mThumbImageViewLayout.visibility = View.VISIBLE
        mCoverImage.loadImage(
            mCoverImage.context, url, 0, R.drawable.image_place_holder,
            R.drawable.image_place_holder
        )
    }

    /**
     *
     * 设置视图可见状态
     *
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        // After the base class applies the requested visibility, the top bar and back button are
        // forced to GONE on every call. No state change can show them, even when mTopContainer is
        // passed VISIBLE.
        super.setViewShowState(view, visibility)
        mTopContainer.visibility = View.GONE
        mBackButton.visibility = View.GONE
    }

    /**
     * Chooses the start button's look from mCurrentState. For an ENPlayView, state 7 and all other
     * non-2 states act the same: pause animation and play selector. Only a plain ImageView gives
     * state 7 its own error selector.
     */
    override fun updateStartImage() {
        if (mStartButton is ENPlayView) {
            val enPlayView = mStartButton as ENPlayView
            when (mCurrentState) {
                // State 2 is the only case that runs the play animation and shows the pause
                // selector.
                2 -> {
                    enPlayView.play()
                    enPlayView.setBackgroundResource(R.drawable.video_click_pause_selector)
                }
                7 -> {
                    enPlayView.pause()
                    enPlayView.setBackgroundResource(R.drawable.video_click_play_selector)
                }
                else -> {
                    enPlayView.pause()
                    enPlayView.setBackgroundResource(R.drawable.video_click_play_selector)
                }
            }
        } else if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                2 -> {
                    imageView.setBackgroundResource(R.drawable.video_click_pause_selector)
                }
                7 -> {
                    imageView.setBackgroundResource(R.drawable.video_click_error_selector)
                }
                else -> {
                    imageView.setBackgroundResource(R.drawable.video_click_play_selector)
                }
            }
        }
    }

}
