/*
 * Stand-in for AndroidX Media3's ExoPlayer (not served), written for this build: the members the
 * app calls, playing through the platform's android.media.MediaPlayer.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;

import java.io.IOException;

public final class ExoPlayer {
    private final Context context;
    private MediaPlayer player;
    private MediaItem item;
    private AudioAttributes audioAttributes;
    private boolean playWhenReady;
    private boolean prepared;

    private ExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    public void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) {
        audioAttributes = attributes;
    }

    public void setHandleAudioBecomingNoisy(boolean handle) {
    }

    public void setMediaItem(MediaItem mediaItem) {
        item = mediaItem;
    }

    public void prepare() {
        releasePlayer();
        if (item == null) {
            return;
        }
        player = new MediaPlayer();
        if (audioAttributes != null) {
            player.setAudioAttributes(audioAttributes.toPlatform());
        }
        try {
            player.setDataSource(context, item.uri);
        } catch (IOException e) {
            releasePlayer();
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        player.prepareAsync();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null && prepared) {
            if (playWhenReady) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0L;
    }

    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public void stop() {
        playWhenReady = false;
        if (player != null && prepared) {
            player.stop();
        }
        prepared = false;
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
