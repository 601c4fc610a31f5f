/*
 * Publishes batches of customer metrics by handing each batch to a metrics publisher on an IO
 * thread.
 */
package com.amazon.gallery.foundation.metrics.customer;

import com.amazon.gallery.foundation.utils.async.AsyncUtils;

import java.util.List;

/**
 * Customer metrics sent through a {@link MetricsPublisher}, off the calling thread.
 */
public class CustomerMetricsProfiler extends BaseExtraMetricsProfiler {
    private final MetricsPublisher publisher;

    public CustomerMetricsProfiler(CustomerMetricsInfo info, MetricsPublisher publisher) {
        super(info);
        this.publisher = publisher;
    }

    @Override
    protected void publish(final List<CustomerMetric> metrics) {
        // The boolean that send returns is dropped, so a batch that was not sent is neither kept
        // nor retried here.
        AsyncUtils.runOnIOThread(() -> publisher.send(metrics));
    }
}
