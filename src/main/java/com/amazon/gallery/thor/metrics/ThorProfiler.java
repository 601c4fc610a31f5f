package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.AbstractProfiler;
import com.amazon.gallery.foundation.metrics.customer.BaseExtraMetricsProfiler;

/**
 * The app's profiler. Besides the aggregated metrics it may carry the profiler of the customer
 * metrics session, whose session id requests to the cloud carry.
 */
public abstract class ThorProfiler extends AbstractProfiler {

    private BaseExtraMetricsProfiler customerMetricsProfiler;

    /**
     * The customer metrics profiler, or null when none is set.
     */
    public BaseExtraMetricsProfiler getCustomerMetricsProfiler() {
        return customerMetricsProfiler;
    }

    public void setCustomerMetricsProfiler(BaseExtraMetricsProfiler customerMetricsProfiler) {
        this.customerMetricsProfiler = customerMetricsProfiler;
    }
}
