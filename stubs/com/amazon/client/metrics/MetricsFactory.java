// Stand-in for the device metrics client: creates and records metric events.
package com.amazon.client.metrics;

public interface MetricsFactory {
    /** Name under which a device offers its metrics factory as a system service. */
    String SYSTEM_SERVICE_KEY = "com.amazon.client.metrics.api";

    MetricEvent createMetricEvent(String program, String source);

    void record(MetricEvent event);

    void record(MetricEvent event, Priority priority, Channel channel);
}
