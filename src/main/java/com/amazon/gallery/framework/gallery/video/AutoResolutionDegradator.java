/*
 * Steps video playback down to lower resolutions for as long as buffering outlasts a time limit.
 * start records the current resolution and the available set, then arms a one-shot timer. When the
 * timer expires, it posts a runnable to the UI thread. If the activity is not finishing and
 * buffering is still flagged, the runnable asks the set for the next lower resolution, hands it to
 * the activity and arms a fresh timer. stop clears the flag and cancels the latest timer. start
 * must run before any expiry, because the runnable reads the stored resolution set.
 */
package com.amazon.gallery.framework.gallery.video;

import android.os.CountDownTimer;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.resolution.ResolutionNotFoundException;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolution;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutions;

/**
 * Class responsible for progressively adjusting the video resolution during buffering.
 */
class AutoResolutionDegradator {
    private static final String TAG = AutoResolutionDegradator.class.getName();

    private final GalleryVideoPlaybackActivity playbackActivity;
    private final int playableTimeLimitMS;
    private PlayableTimeout playableTimeout;

    /**
     * Volatile so that a write made in stop is seen when the runnable later reads the flag on the
     * UI thread.
     */
    private volatile boolean isBuffering;

    private VideoResolution currentResolution;
    private VideoResolutions videoResolutions;

    AutoResolutionDegradator(GalleryVideoPlaybackActivity playbackActivity, int playableTimeLimitMS) {
        this.playbackActivity = playbackActivity;
        this.playableTimeLimitMS = playableTimeLimitMS;
    }

    /**
     * Degrades the resolution while still buffering and restarts the timeout. Posted to the UI thread.
     */
    private final Runnable degradeResolutionRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecked on every expiry, so a stop that lands after the timer finished but before
            // this runs still prevents a downgrade.
            if (!playbackActivity.isFinishing() && isBuffering) {
                try {
                    currentResolution = videoResolutions.downgradeResolution(currentResolution);
                    GLogger.i(TAG, "Downgrading video resolution");
                    playbackActivity.downgradeVideoResolution(currentResolution);
                    playableTimeout = new PlayableTimeout(playableTimeLimitMS);
                    playableTimeout.start();
                } catch (ResolutionNotFoundException rnfe) {
                    GLogger.w(TAG, "No more resolutions to degrade to, skipping.");
                }
            }
        }
    };

    /**
     * Start the resolution degradator. If buffering is not stopped within the time limit, it degrades the
     * resolution until there are no more resolutions to degrade to.
     * @param currentResolution Current resolution.
     * @param videoResolutions Collection of available resolutions.
     */
    final void start(VideoResolution currentResolution, VideoResolutions videoResolutions) {
        isBuffering = true;
        this.currentResolution = currentResolution;
        this.videoResolutions = videoResolutions;
        playableTimeout = new PlayableTimeout(playableTimeLimitMS);
        playableTimeout.start();
    }

    /**
     * Stops buffering and cancels the pending timeout.
     */
    final void stop() {
        // Clearing the flag covers an expiry whose runnable is already queued, which cancel cannot
        // reach.
        isBuffering = false;
        if (playableTimeout != null) {
            playableTimeout.cancel();
        }
    }

    /**
     * CountDownTimer that encapsulates the timeout during buffering, for which if the time is over it will attempt
     * to degrade the resolution.
     */
    private final class PlayableTimeout extends CountDownTimer {

        private PlayableTimeout(long millisInFuture) {
            // The interval is twice the duration, so no tick falls before the finish and the timer
            // acts as a single delay: a 5000 ms limit gives a 10000 ms interval.
            super(millisInFuture, 2 * millisInFuture);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            /* No-op. */
        }

        @Override
        public void onFinish() {
            // The activity's resolution change is routed through runOnUiThread so that it always
            // runs on the UI thread.
            playbackActivity.runOnUiThread(degradeResolutionRunnable);
        }
    }
}
