/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * The engine the app selects. Here it decodes nothing: preparing succeeds on the main thread's
 * next turn for any non-empty address (and fails for an empty one), and the play position is kept
 * by the clock while "playing".
 */
public class Exo2PlayerManager implements IPlayerManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean prepared;
    private boolean playing;
    private boolean mute;
    private long playedBefore;
    private long startedAt;

    @Override
    public void prepare(Context context, final String url, Listener newListener) {
        release();
        listener = newListener;
        handler.post(() -> {
            Listener current = listener;
            if (current == null) {
                return;
            }
            if (url == null || url.trim().isEmpty()) {
                current.onError(-1);
            } else {
                prepared = true;
                current.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            playedBefore += SystemClock.uptimeMillis() - startedAt;
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
        playedBefore = 0;
    }

    @Override
    public void release() {
        stop();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? playedBefore + SystemClock.uptimeMillis() - startedAt : playedBefore;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        mute = needMute;
    }

    public boolean isMute() {
        return mute;
    }
}
