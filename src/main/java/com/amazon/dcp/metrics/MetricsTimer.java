/*
 * Measures one interval with System.nanoTime between start and stop and reports it, in whole
 * milliseconds, to a collector as a timing event. mStart holds -1 whenever the timer is not
 * running. start must come before stop, and stop resets the value, so each start yields at most
 * one report. Calling start again before stop restarts the interval from the new time.
 */
package com.amazon.dcp.metrics;

import android.util.Log;

/**
 * A timer metric can be used to record time related events.
 */
public class MetricsTimer {
    private final MetricIdentifier mEventId;
    private final String mTimerName;
    private final MetricsCollector mCollector;
    private long mStart;
    /**
     * Divisor that turns a nanosecond difference into whole milliseconds.
     */
    private static final long MILLISECONDS_PER_NANOSECOND = 1000000;
    private static final String TAG = MetricsTimer.class.getName();

    /**
     * Creates one timer that can be used to record timing events.
     *
     * @param collector {@link MetricsCollector} used for writing timing metrics.
     * @param identifier {@link MetricIdentifier} uniquely identifying the timing event.
     * @param timerName used to distinguish different parts of a timer.
     */
    public MetricsTimer(MetricsCollector collector, MetricIdentifier identifier, String timerName) {
        mCollector = collector;
        mEventId = identifier;
        mTimerName = timerName;
        // Sentinel value ensures that mStart is only used when start has been called
        mStart = -1;
    }

    /**
     * Starts the timer.
     *
     * <p>Once the timer is started, {@link #stop()} can be called to stop the
     * timer and record a timing metric with {@link MetricsCollector}.</p>
     */
    public void start() {
        Log.i(TAG, "Starting timer: " + mTimerName + " " + mEventId);
        // Overwrites any earlier start, so a second start call discards the first interval.
        mStart = System.nanoTime();
    }

    /**
     * Stops the timer and records a timing event with {@link MetricsCollector}.
     *
     * @see #start()
     */
    public void stop() {
        long timeiNanos = System.nanoTime();
        // Computed before the sentinel check; when the timer was never started the value is
        // meaningless and unused. Division truncates, so 2,999,999 ns reports 2 ms.
        long time = (timeiNanos - mStart)/ MILLISECONDS_PER_NANOSECOND;
        if (mStart < 0) {
            Log.e(TAG, "Timer not started: " + mTimerName);
        } else {
            Log.i(TAG, "Stopping timer: " + mTimerName);
            // Reset before reporting, so a second stop without a new start logs "Timer not
            // started" instead of reporting again.
            mStart = -1;
            // With no collector the timer still resets; the measurement is only logged as lost.
            if (mCollector != null) {
                mCollector.recordMetricTimerEvent(mEventId, mTimerName, time);
            }else{
                Log.w(TAG, "Could not record timer because no collector was set");
            }
        }
    }

    /**
     * Returns the unique metric identifier that describes this timer.
     *
     * @return The unique {@link MetricIdentifier}.
     */
    public MetricIdentifier getEventId() {
        return mEventId;
    }

    /**
     * Returns name of this timer. The name is immutable and further
     * distinguishes this timer relative to timers with the same identifier.
     *
     * @return Timer name.
     */
    public String getName() {
        return mTimerName;
    }
}
