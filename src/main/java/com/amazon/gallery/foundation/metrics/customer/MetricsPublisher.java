package com.amazon.gallery.foundation.metrics.customer;

import java.util.List;

/**
 * Implementations upload a batch of metrics and report success as a boolean, so callers can decide
 * whether to keep the batch.
 */
public interface MetricsPublisher {
    /**
     * Interface function to send metrics to a backend data store
     * @param customerMetricList a list of the CustomerMetrics to upload
     * @return true if upload was successful, false otherwise
     */
    boolean send(List<CustomerMetric> customerMetricList);
}
