/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

/** A playback engine as GSYVideoManager drives it. */
public interface IPlayerManager {

    /** What an engine reports back, on the main thread. */
    interface Listener {
        void onPrepared();

        void onError(int what);
    }

    void prepare(Context context, String url, Listener listener);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    /** Milliseconds played so far. */
    long getCurrentPosition();

    void setNeedMute(boolean needMute);
}
