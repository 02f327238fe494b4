package com.quamedex.modulerent.ui.rent

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** Plays one intro video of a China game (extras "title" and "url") full screen. */
class GameIntroduceVideoActivity : AppCompatActivity() {
    private lateinit var player: StandardGSYVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = StandardGSYVideoPlayer(this)
        setContentView(player)
        player.setUp(intent.getStringExtra("url") ?: "", true, intent.getStringExtra("title") ?: "")
        player.backButton.setOnClickListener { finish() }
        player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        player.onVideoPause()
    }

    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
