/*
 * Times one span and adds its duration in milliseconds as a named timer on a shared MetricEvent.
 * start records a nanoTime mark and stop records the time elapsed since it. After discard or
 * stopAndDiscard, later stops record nothing.
 */
package com.amazon.identity.platform.metric;

import com.amazon.client.metrics.MetricEvent;

class PeriodicMetricsTimer extends PlatformMetricsTimer {

    private static final String TAG = PeriodicMetricsTimer.class.getName();

    private final MetricEvent mPeriodicMetricEvent;
    private final String mTimerName;

    /**
     * -1 marks "not started". stop resets it, so a second stop without a new start records
     * nothing.
     */
    private long mStartTimeNanos = -1;
    private boolean mDiscard = false;

    PeriodicMetricsTimer(MetricEvent periodicMetricEvent, String timerName) {
        mPeriodicMetricEvent = periodicMetricEvent;
        mTimerName = timerName;
    }

    @Override
    public final void start() {
        mStartTimeNanos = System.nanoTime();
    }

    @Override
    public final void stop() {
        if (mDiscard) {
            // Timer already discarded; nothing is recorded.
        } else {
            if (mStartTimeNanos < 0) {
                // Timer not started; nothing is recorded.
            } else {
                long durationNanos = System.nanoTime() - mStartTimeNanos;
                mStartTimeNanos = -1;
                // Dividing by 1e6 converts nanoseconds to double milliseconds, so 2,500,000 ns
                // becomes 2.5.
                mPeriodicMetricEvent.addTimer(mTimerName, durationNanos / 1e6);
            }
        }
    }

    @Override
    public final void discard() {
        mDiscard = true;
    }

    @Override
    public final void stopAndDiscard() {
        // stop runs before the discard flag is set, so a started span is still recorded once.
        stop();
        mDiscard = true;
    }
}
