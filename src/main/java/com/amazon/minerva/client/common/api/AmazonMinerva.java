/*
 * Declares the entry point that submits a MetricEvent for recording.
 */
package com.amazon.minerva.client.common.api;

public interface AmazonMinerva {


    public void record(MetricEvent metricEvent);
}
