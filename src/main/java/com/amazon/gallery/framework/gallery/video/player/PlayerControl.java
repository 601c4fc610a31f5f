/*
 * Adapts a SimpleExoPlayer to MediaPlayerControl. Start and pause only set the play-when-ready
 * flag. ExoPlayer's long millisecond times are cast to int, and an unknown duration (C.TIME_UNSET)
 * is reported as a duration of -1 and a position of 0.
 */
package com.amazon.gallery.framework.gallery.video.player;

import android.widget.MediaController.MediaPlayerControl;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Lets a platform {@link android.widget.MediaController} drive an ExoPlayer.
 */
public class PlayerControl implements MediaPlayerControl {
    private final SimpleExoPlayer player;

    public PlayerControl(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public int getDuration() {
        final long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        // While the duration is unknown, the position reads as 0, whatever the player's own
        // position is.
        return player.getDuration() == C.TIME_UNSET ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int timeMillis) {
        final long duration = player.getDuration();
        // Clamps the target into 0..duration, or goes to 0 while the duration is unknown. For
        // example, 90000 on a 60000 ms video seeks to 60000, and -500 seeks to 0.
        final long seekPosition = duration == C.TIME_UNSET ? 0 : Math.min(Math.max(0, timeMillis), duration);
        player.seekTo(seekPosition);
    }

    @Override
    public boolean isPlaying() {
        // Reports the wish to play, so it stays true while the player is buffering.
        return player.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }
}
