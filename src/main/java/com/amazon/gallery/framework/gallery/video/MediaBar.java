/*
 * Builds a horizontal bar in code: position text, a seek bar that fills the remaining width, then
 * duration text. progressUpdater reads the player, then reposts itself every 500 ms while the
 * player is playing. notifyStateChange cancels any pending run and starts a fresh one, so only one
 * polling loop exists. The dragging flag pauses updates during a drag so the user's thumb isn't
 * overwritten; releasing the thumb seeks the player and restarts polling. reset and detaching from
 * the window cancel any pending run.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amazon.gallery.framework.kindle.util.ViewUtil;

import java.util.Locale;

/**
 * The seek bar under a playing video: the elapsed time, a seek bar the user can drag and the
 * length. While the player plays, the bar follows its position.
 */
public class MediaBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public static final long PROGRESS_UPDATE_INTERVAL_MS = 500;

    public final TextView positionText;
    public final SeekBar seekBar;
    public final TextView durationText;
    public MediaController.MediaPlayerControl mediaPlayer;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    public boolean dragging;

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts only while playing, so a paused player gets one last refresh and the loop
            // stops until the next notifyStateChange.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS);
            }
        }
    };

    public MediaBar(Context context) {
        this(context, null);
    }

    public MediaBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        positionText = new TextView(context);
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take the space left between the two texts.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        durationText = new TextView(context);
        addView(durationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(this);
        // Starts at 0:00 / 0:00 with no polling scheduled.
        reset();
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // Refreshes at once and starts polling if the new player is already playing.
        notifyStateChange();
    }

    public void show(long fadeDurationMs) {
        // The visibility check keeps a repeated show from restarting the fade.
        if (getVisibility() != View.VISIBLE) {
            ViewUtil.animateVisible(this, fadeDurationMs);
        }
    }

    public void hide(long fadeDurationMs) {
        if (getVisibility() == View.VISIBLE) {
            ViewUtil.animateGone(this, fadeDurationMs);
        }
    }

    /**
     * The player started, paused or moved: the bar shows its position and, while it plays, keeps
     * following it.
     */
    public void notifyStateChange() {
        // Removing first prevents a second loop running alongside an already-posted one; the first
        // run happens right away, on the calling thread.
        removeCallbacks(progressUpdater);
        progressUpdater.run();
    }

    public void reset() {
        reset(true);
    }

    /**
     * Moves the bar back to the start.
     *
     * @param resetDuration whether the length is cleared too; false keeps the length of the
     *                      video that is rewound
     */
    public void reset(boolean resetDuration) {
        // Cancelling first stops a pending update from overwriting the reset values with the
        // player's position.
        removeCallbacks(progressUpdater);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        positionText.setText(formatTime(0));
        if (resetDuration) {
            seekBar.setMax(0);
            durationText.setText(formatTime(0));
        }
    }

    public final void updateProgress() {
        // During a drag the bar shows the thumb, not the player.
        if (mediaPlayer == null || dragging) {
            return;
        }
        // Negative values from the player are clamped to 0.
        int duration = Math.max(0, mediaPlayer.getDuration());
        int position = Math.max(0, mediaPlayer.getCurrentPosition());
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        // The buffered part scales the duration by a percentage: 120000 ms at 50 % gives a
        // secondary progress of 60000.
        seekBar.setSecondaryProgress(duration * mediaPlayer.getBufferPercentage() / 100);
        positionText.setText(formatTime(position));
        durationText.setText(formatTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the text here; player-driven progress sets the text in
        // updateProgress.
        if (fromUser) {
            positionText.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        // When the player can't seek in either direction, no seek happens, and the thumb jumps
        // back to the player's position on the following refresh.
        if (mediaPlayer != null && (mediaPlayer.canSeekBackward() || mediaPlayer.canSeekForward())) {
            mediaPlayer.seekTo(seekBar.getProgress());
        }
        notifyStateChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops polling so no update runs after the view has left the window.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    public static String formatTime(int timeMs) {
        // Fractions of a second are dropped. For example, 3725000 ms is 3725 s, which formats as
        // 1:02:05, and 65000 ms formats as 1:05. Times under an hour have no hours field.
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }
}
