// Stand-in for the device metrics client: collects into events that are recorded and emptied on a fixed period.
package com.amazon.client.metrics;

import java.util.concurrent.TimeUnit;

public interface PeriodicMetricReporter {
    /** The reporter's own event. */
    MetricEvent getMetricEvent();

    /** A further event recorded on the same period. */
    MetricEvent createTrackedMetricEvent(String program, String source);

    void startRecordingPeriodically(long period, TimeUnit unit);
}
