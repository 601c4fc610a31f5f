/*
 * Measures a deadline from the moment of construction on the monotonic nanosecond clock and
 * reports elapsed and remaining time in the caller's own unit, so the result can go straight into
 * timed waits such as Condition.await.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Class to help manage time when trying to do operations within some timeout.
 */
public class Timeout {
    private final TimeUnit mTimeoutUnit;
    private final long mTimeoutTime;
    private final long mStartTimeNanos;

    /**
     * Constructor.
     * @param context Currently unused.
     * @param timeoutTime The numerical component for how long items should be waited for.
     * @param timeoutUnit The units for how long items should be waited for.
     */
    public Timeout(Context context, long timeoutTime, TimeUnit timeoutUnit) {
        mStartTimeNanos = System.nanoTime();
        mTimeoutTime = timeoutTime;
        mTimeoutUnit = timeoutUnit;
    }

    /**
     * Test if the timeout has expired.
     * @return True if no time remains.
     */
    public boolean hasExpired() {
        return getRemainingTime() <= 0;
    }

    /**
     * Obtain the remaining time in the same units originally provided.
     * If negative, then we've ran out of time.
     * @return The un-expired time.
     */
    public long getRemainingTime() {
        // Goes negative once the deadline has passed; e.g. a 5-second timeout after 6.2 seconds
        // reports 5 - 6 = -1.
        return mTimeoutTime - getElapsedTime();
    }

    /**
     * Get the amount of elapsed time this timeout object has been alive.
     * @return the elapsed time in the original unit.
     */
    public long getElapsedTime() {
        long elapsedTime = System.nanoTime() - mStartTimeNanos;
        // TimeUnit.convert truncates, so 4.9 seconds elapsed in SECONDS reads as 4, and the
        // remaining time stays 1 until a full 5 seconds pass.
        return mTimeoutUnit.convert(elapsedTime, TimeUnit.NANOSECONDS);
    }

    /** Get the units that the timeout was initialized with. */
    public TimeUnit getTimeoutUnit() {
        return mTimeoutUnit;
    }
}
