/*
 * Times an event on the device uptime clock: start records SystemClock.uptimeMillis, and stop
 * reports the elapsed milliseconds with the inherited component, event name and extra data.
 */
package com.amazon.gallery.foundation.metrics;

import android.os.SystemClock;

import com.amazon.gallery.foundation.utils.log.GLogger;

public class ProfilerTimer extends ProfilerEvent implements Timer {
    private static final String TAG = ProfilerTimer.class.getName();
    /**
     * -1 marks a timer that was never started, and stop then logs an error instead of reporting.
     * Stop never resets this field, so a second stop reports again from the same start.
     */
    protected long startTimeMs = -1;

    public ProfilerTimer(final Profiler _profiler, final String _component, final String _eventName) {
        super(_profiler, _component, _eventName);
    }

    @Override
    public final void start() {
        startTimeMs = SystemClock.uptimeMillis();
    }

    @Override
    public final void stop() {
        if (startTimeMs == -1) {
            GLogger.e(TAG, "Start was never called on this timer! Component is %s and Event is %s", component, eventName);
        } else {
            final long elapsedMs = SystemClock.uptimeMillis() - startTimeMs;
            profiler.trackTimer(component, eventName, elapsedMs, extra);
        }
    }

    /**
     * Same as {@link #stop()}: the interval goes to the profiler whatever the flag; subclasses
     * that record elsewhere too use it.
     */
    @Override
    public void stop(final boolean overrideNonSynced) {
        stop();
    }

    @Override
    public final void remove() {
        //no-op
    }

}
