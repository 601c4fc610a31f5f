/*
 * Publisher that discards every metric and always reports success to the caller.
 */
package com.amazon.gallery.foundation.metrics.customer;

import java.util.List;

public final class EmptyMetricsPublisher implements MetricsPublisher {

    @Override
    public final boolean send(List<CustomerMetric> metrics) {
        return true;
    }

}
