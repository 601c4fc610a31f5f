package com.amazon.mixtape.metrics;

/**
 * Records the metrics of the sync and upload machinery.
 */
public interface MixtapeMetricRecorder {
    void addMetric(MixtapeMetric metric);

    /**
     * Hands the stored metrics, aggregated, to the submitter. A recorder that passes each metric on at
     * once keeps none, so by default nothing is left to submit.
     */
    default void submitAggregateMetrics(MetricSubmitter metricSubmitter) {
    }
}
