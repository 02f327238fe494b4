/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/** Keeps the engine class chosen at start-up and makes a new engine for each playback. */
public final class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> managerClass) {
        playManager = managerClass;
    }

    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            return new Exo2PlayerManager();
        }
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make player engine " + playManager.getName(), e);
        }
    }
}
