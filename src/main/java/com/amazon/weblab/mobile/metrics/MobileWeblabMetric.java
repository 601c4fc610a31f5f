package com.amazon.weblab.mobile.metrics;

import com.amazon.client.metrics.MetricEvent;

/**
 * Wrapper class around the MetricEvent class.
 */
public class MobileWeblabMetric implements IMobileWeblabMetric {
    public MetricEvent mMetricEvent;

    /**
     * Default constructor.
     * @param metricEvent MetricsEvent that this class wraps.
     */
    public MobileWeblabMetric(final MetricEvent metricEvent) {
        if (metricEvent == null) {
            throw new IllegalArgumentException("metricEvent cannot be null");
        }
        this.mMetricEvent = metricEvent;
    }
    /**
     * Write a timer metric.
     * @param name          name of metric
     * @param value         value of metric
     */
    @Override
    public void logTime(final String name, final double value) {
        mMetricEvent.addTimer(name, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void log(final String name, final int count) {
        mMetricEvent.addCounter(name, count);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void increment(final String name, final double value) {
        mMetricEvent.incrementCounter(name, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logError(final String name, final String message, final int count) {
        // The counter is recorded before the message, and every error on the event writes to the
        // same "ErrorMessage" key.
        mMetricEvent.addCounter(name, count);
        // A null message is logged as the text "null" instead of throwing.
        final String exceptionMesssage = (null != message) ? message : "null";
        // Caps the message at 400 characters. Example: a 1,000-character message keeps characters
        // 0 to 399.
        final String errorMessage = (400 < exceptionMesssage.length())
                ? exceptionMesssage.substring(0, 400) : exceptionMesssage;
        mMetricEvent.addString("ErrorMessage", errorMessage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MetricEvent getMetric() {
        return mMetricEvent;
    }
}
