/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * The one playback slot shared by every player view: starting a video in one view releases the
 * video of the view that played before. Also keeps the mute setting.
 */
public class GSYVideoManager {

    /** What the manager needs from a player view (StandardGSYVideoPlayer implements it). */
    public interface PlayerView {
        void onEnginePrepared();

        void onEngineError(int what);

        /** The view's video was released or stopped; it goes back to its idle state. */
        void onEngineReleased();

        void onVideoPause();

        void onVideoResume();
    }

    private static GSYVideoManager instance;

    private IPlayerManager engine;
    private PlayerView currentView;
    private boolean needMute;

    protected GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Releases whatever is playing and puts its view back to idle. */
    public static void releaseAllVideos() {
        instance().releaseCurrent();
    }

    /** Pauses the playing view (the app calls it from Activity.onPause). */
    public static void onPause() {
        PlayerView view = instance().currentView;
        if (view != null) {
            view.onVideoPause();
        }
    }

    /** Resumes the paused view (the app calls it from Activity.onResume). */
    public static void onResume() {
        PlayerView view = instance().currentView;
        if (view != null) {
            view.onVideoResume();
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean mute) {
        needMute = mute;
        if (engine != null) {
            engine.setNeedMute(mute);
        }
    }

    /** Stops the current video; its view goes back to idle. */
    public void stop() {
        releaseCurrent();
    }

    // Used by the player views -------------------------------------------------------------------

    /** Makes the view the one that plays, with a new engine preparing url. */
    public void prepare(final PlayerView view, Context context, String url) {
        if (currentView != null && currentView != view) {
            releaseCurrent();
        } else if (engine != null) {
            engine.release();
        }
        currentView = view;
        final IPlayerManager newEngine = PlayerFactory.getPlayManager();
        engine = newEngine;
        newEngine.setNeedMute(needMute);
        newEngine.prepare(context, url, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (engine == newEngine && currentView == view) {
                    newEngine.start();
                    view.onEnginePrepared();
                }
            }

            @Override
            public void onError(int what) {
                if (engine == newEngine && currentView == view) {
                    view.onEngineError(what);
                }
            }
        });
    }

    public void pause(PlayerView view) {
        if (view == currentView && engine != null) {
            engine.pause();
        }
    }

    public void resume(PlayerView view) {
        if (view == currentView && engine != null) {
            engine.start();
        }
    }

    /** Lets go of the view without calling it back (the view is being set up again). */
    public void release(PlayerView view) {
        if (view == currentView) {
            if (engine != null) {
                engine.release();
            }
            engine = null;
            currentView = null;
        }
    }

    public PlayerView getCurrentView() {
        return currentView;
    }

    /** Milliseconds the current video has played, 0 when none. */
    public long getCurrentPosition() {
        return engine == null ? 0 : engine.getCurrentPosition();
    }

    public boolean isPlaying() {
        return engine != null && engine.isPlaying();
    }

    private void releaseCurrent() {
        PlayerView view = currentView;
        if (engine != null) {
            engine.release();
        }
        engine = null;
        currentView = null;
        if (view != null) {
            view.onEngineReleased();
        }
    }
}
