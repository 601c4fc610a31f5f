package com.amazon.mixtape.metrics;

/**
 * Sends aggregated metrics on to the app's metrics service.
 */
public interface MetricSubmitter {
    void submitMetric(MixtapeMetric metric);
}
