/*
 * Drives auto advance with Handler message 0: starting arms one delayed message, each delivery
 * runs the advance runnable, and stopping clears the flag and any pending message. A delivery does
 * not re-arm itself, so the next advance comes only from another scheduleNextAdvance call.
 */
package com.amazon.gallery.framework.slideshow;

import android.os.Handler;
import android.os.Message;

import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Schedules the auto advance of the slideshow
 */
public class SlideshowScheduler extends Handler {
    public static final String TAG = SlideshowScheduler.class.getName();
    public final Runnable advanceRunnable;
    /**
     * Gates both starting and scheduling; while it is false, scheduleNextAdvance does nothing.
     */
    public boolean autoAdvancing = false;

    public SlideshowScheduler(Runnable advanceRunnable) {
        this.advanceRunnable = advanceRunnable;
    }

    public boolean isAutoAdvancing() {
        return autoAdvancing;
    }

    public void startAutoAdvance(final long delay) {
        if (!autoAdvancing) {
            autoAdvancing = true;
            scheduleNextAdvance(delay);
            GLogger.i(TAG, "Start auto advance %d", delay);
        }
    }

    public void stopAutoAdvance() {
        if (autoAdvancing) {
            autoAdvancing = false;
            removeMessages(0);
            GLogger.i(TAG, "Auto advance stopped");
        }
    }

    public void scheduleNextAdvance(final long delay) {
        if (autoAdvancing) {
            // Dropping the pending message first keeps at most one advance queued, so a repeat
            // call restarts the delay instead of adding a second advance.
            removeMessages(0);
            sendEmptyMessageDelayed(0, delay);
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            advanceRunnable.run();
            GLogger.i(TAG, "Auto advance");
        }
    }
}
