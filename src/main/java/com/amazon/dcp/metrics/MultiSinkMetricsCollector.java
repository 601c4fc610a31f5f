/*
 * Forwards each collector call, with the same arguments, to every collector returned by
 * getCollectors, in array order. getCollectors is called afresh on every call, so a subclass can
 * change the set of sinks between calls. The array must not be null, and an empty array makes
 * every call a no-op. An exception thrown by one sink ends the loop, so later sinks miss that
 * event.
 */
package com.amazon.dcp.metrics;

import java.util.Map;

/**
 * MultiSinkMetricsCollector will pass forward the MetricsCollector invocation with
 * the specified event parameters on to each MetricsCollector provided by
 * getCollectors().
 */
public abstract class MultiSinkMetricsCollector implements MetricsCollector {

    @Override
    public void incrementMetricCounter(MetricIdentifier identifier, String... counterNames) {
        // Fetched per call, not cached, so changes to the sink list take effect on the next event.
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            // Every sink receives the same counterNames array instance.
            collector.incrementMetricCounter(identifier, counterNames);
        }
    }

    @Override
    public void incrementMetricCounter(MetricIdentifier identifier, Map<String, Integer> extraCounters) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            // The same map instance goes to each sink, so any sink that modifies it changes what
            // the following sinks see.
            collector.incrementMetricCounter(identifier, extraCounters);
        }
    }

    @Override
    public void incrementStateMetricCounter(final MetricIdentifier identifier,
            final Map<String, String> extraCounters) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            collector.incrementStateMetricCounter(identifier, extraCounters);
        }
    }

    @Override
    public void recordMetricTimerEvent(
            MetricIdentifier identifier, String timerName, long elapsedTime) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            // The elapsed time is forwarded unchanged; no sink measures its own duration.
            collector.recordMetricTimerEvent(identifier, timerName, elapsedTime);
        }
    }

    @Override
    public void startDurableTimer(final MetricIdentifier identifier, final String timerName) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            // Sinks that take their own timestamps read the clock separately, so start times can
            // differ slightly between sinks.
            collector.startDurableTimer(identifier, timerName);
        }
    }

    @Override
    public void stopDurableTimer(final MetricIdentifier identifier, final String timerName) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            // Forwarded in the same order as startDurableTimer, so each sink sees its own start
            // before its stop.
            collector.stopDurableTimer(identifier, timerName);
        }
    }

    @Override
    public void stopDurableTimer(final MetricIdentifier identifier, final String timerName,
            final String... allowedIntegerValues) {
        final MetricsCollector[] collectors = getCollectors();
        for (final MetricsCollector collector : collectors) {
            collector.stopDurableTimer(identifier, timerName, allowedIntegerValues);
        }
    }

    /**
     * @return Array of MetricsCollectors to send metric events to.
     */
    protected abstract MetricsCollector[] getCollectors();
}
