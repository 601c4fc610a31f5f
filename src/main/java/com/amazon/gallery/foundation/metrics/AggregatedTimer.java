/*
 * Accumulates one timer metric's samples under the object's own lock, so addSample and the getters
 * never see a half-updated set of totals. AbstractProfiler keeps one of these per metric name and
 * hands them to record when flushed.
 */
package com.amazon.gallery.foundation.metrics;

/**
 * The samples of one timer since it was last recorded: how many, and their minimum, maximum and
 * average duration in milliseconds.
 */
public final class AggregatedTimer {
    private final MetricName name;
    private long numSamples;
    private long totalElapsedTime;
    /**
     * Starts at the extreme values so the first sample becomes both the minimum and the maximum.
     * The getters report 0 until a sample arrives.
     */
    private long minElapsedTime = Long.MAX_VALUE;
    private long maxElapsedTime = Long.MIN_VALUE;

    public AggregatedTimer(MetricName name) {
        this.name = name;
    }

    public MetricName getName() {
        return name;
    }

    public synchronized void addSample(long elapsedMs) {
        numSamples++;
        totalElapsedTime += elapsedMs;
        minElapsedTime = Math.min(minElapsedTime, elapsedMs);
        maxElapsedTime = Math.max(maxElapsedTime, elapsedMs);
    }

    public synchronized long getNumSamples() {
        return numSamples;
    }

    public synchronized long getTotalElapsedTime() {
        return totalElapsedTime;
    }

    public synchronized long getMinElapsedTime() {
        return numSamples == 0 ? 0 : minElapsedTime;
    }

    public synchronized long getMaxElapsedTime() {
        return numSamples == 0 ? 0 : maxElapsedTime;
    }

    public synchronized long getAvgElapsedTime() {
        // Integer division truncates: samples of 3 and 4 give 7 / 2 = 3.
        return numSamples == 0 ? 0 : totalElapsedTime / numSamples;
    }
}
