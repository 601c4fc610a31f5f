package com.amazon.clouddrive.service.android.client.metrics;

/**
 * Receives one event for each operation the client runs.
 */
public interface MetricListener {
    void onMetricEvent(MetricEvent metricEvent);
}
