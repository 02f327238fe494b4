/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects[0] is the title and objects[1] the player view. */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
