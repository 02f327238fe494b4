package com.quamedex.modulerent.ui.gamevideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Plays the video of the row whose player (view id [playId]) sits in the screen band from
 * [rangeTop] to [rangeBottom] (px) once the list stops scrolling, and stops the playing one when
 * it leaves the band.
 */
class VideoBannerScrollTracker(
    private val playId: Int,
    private val rangeTop: Int,
    private val rangeBottom: Int
) {
    private var firstVisible = -1
    private var lastVisible = -1
    private var visibleCount = 0

    fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view)
        }
    }

    fun onScroll(view: RecyclerView, first: Int, last: Int, visible: Int) {
        if (first == firstVisible && last == lastVisible) return
        firstVisible = first
        lastVisible = last
        visibleCount = visible
        val playing = GSYVideoManager.instance().currentView as? View ?: return
        if (!inBand(playing)) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    private fun playVideo(view: RecyclerView) {
        val layoutManager = view.layoutManager ?: return
        for (i in 0..visibleCount) {
            val player = layoutManager.getChildAt(i)?.findViewById<StandardGSYVideoPlayer>(playId) ?: continue
            if (inBand(player)) {
                if (player.currentState != StandardGSYVideoPlayer.STATE_PLAYING) {
                    player.startPlayLogic()
                }
                return
            }
        }
    }

    private fun inBand(player: View): Boolean {
        if (!player.isShown) return false
        val location = IntArray(2)
        player.getLocationOnScreen(location)
        val centre = location[1] + player.height / 2
        return centre in rangeTop..rangeBottom
    }
}
