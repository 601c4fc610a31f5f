package com.amazon.gallery.foundation.metrics;

/**
 * The sum of the counts tracked for one metric since it was last recorded.
 */
public final class AggregatedCounter {
    private final MetricName name;
    private long count;

    public AggregatedCounter(MetricName name) {
        this.name = name;
    }

    public MetricName getName() {
        return name;
    }

    public synchronized void add(long value) {
        count += value;
    }

    public synchronized long get() {
        return count;
    }
}
