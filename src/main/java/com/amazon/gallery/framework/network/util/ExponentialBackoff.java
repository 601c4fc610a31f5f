/*
 * Holds the settings for a retry backoff, a modifier and a retry limit, plus a random generator
 * for each thread.
 */
package com.amazon.gallery.framework.network.util;

import android.os.SystemClock;

import java.util.Random;

public final class ExponentialBackoff {
    public ThreadLocal<Random> random = new ThreadLocal() {
        @Override
        protected final Object initialValue() {
            // Each thread's seed multiplies its id by the uptime, so threads seeded at different
            // moments differ.
            return new Random(Thread.currentThread().getId() * SystemClock.uptimeMillis());
        }
    };
    public int modifier;
    public int retryLimit;

    public ExponentialBackoff(int modifier, int retryLimit) {
        this.modifier = modifier;
        this.retryLimit = retryLimit;
    }
}
