/*
 * Base for handlers that limit how often they act: doIntervalCheck passes at most once per
 * intervalMs of elapsed realtime and records when it passed.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.os.SystemClock;

public class ThrottledEventHandler extends UIEventHandler{

    /**
     * Starting at 0 lets the first check pass, since elapsed realtime counts from boot and is
     * normally far past the interval.
     */
    public long lastIntervalCheckTimestamp = 0;
    public final int intervalMs;

    public ThrottledEventHandler(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean doIntervalCheck() {
        boolean shouldPerformAction = false;

        long currentTime = SystemClock.elapsedRealtime();
        long elapsedMillis = currentTime - lastIntervalCheckTimestamp;

        // Example: with an interval of 15 and the last pass at 1000, a call at 1010 returns false
        // and stores nothing, and a call at 1016 returns true and stores 1016.
        if (elapsedMillis >= intervalMs) {
            shouldPerformAction = true;
        }

        if (shouldPerformAction) {
            lastIntervalCheckTimestamp = currentTime;
        }

        return shouldPerformAction;
    }
}
