package com.amazon.weblab.mobile.metrics;

import com.amazon.client.metrics.MetricEvent;

/**
 * A metric event of the weblab client, with the values recorded in it.
 */
public interface IMobileWeblabMetric {
    void logTime(String name, double value);

    void log(String name, int count);

    void increment(String name, double value);

    void logError(String name, String message, int count);

    MetricEvent getMetric();
}
