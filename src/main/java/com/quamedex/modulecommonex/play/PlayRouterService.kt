/*
 * Declares an ARouter provider to open the play page, play a video and stop playback.
 */
package com.quamedex.modulecommonex.play

import com.alibaba.android.arouter.facade.template.IProvider

interface PlayRouterService : IProvider {
    fun openPlayPage()


    fun stopPlayback()

     fun playVideo(arg:String)
}
