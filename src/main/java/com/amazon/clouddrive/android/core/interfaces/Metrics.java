/*
 * Receives metrics: whole custom metrics, single events and durations, each under a tag.
 */
package com.amazon.clouddrive.android.core.interfaces;

public interface Metrics {
    void recordCustomMetric(String tag, ClientMetric clientMetric, MetricRecordingType... metricRecordingTypes);

    void recordSimpleEvent(String tag, MetricName metricName, MetricRecordingType... metricRecordingTypes);

    void recordSimpleDuration(String tag, MetricName metricName, double duration);
}
