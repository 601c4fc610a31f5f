/*
 * Declares the platform client contract that AmazonMinervaImpl forwards record calls to.
 */
package com.amazon.minerva.client.common.internal;

import com.amazon.minerva.client.common.api.MetricEvent;

public interface AmazonMinervaAdapter {

    void record(MetricEvent metricEvent);
}
