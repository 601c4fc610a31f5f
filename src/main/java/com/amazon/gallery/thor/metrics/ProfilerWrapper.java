/*
 * Turns one batch of aggregated counters and timers into device metrics events and records them
 * through the metrics factory. record first asks the filter, then groups samples by component name
 * through eventFor, so a counter and a timer of the same component land in one event. Events are
 * recorded only after all samples are added, in the order their components first appeared.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.AggregatedCounter;
import com.amazon.gallery.foundation.metrics.AggregatedTimer;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;
import com.amazon.gallery.foundation.metrics.v2.DefaultPivotProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the app's aggregated metrics to the device metrics service: one event per component,
 * under the profiler's domain, holding its counters and timers (the average of the samples) and
 * the default pivots. Nothing is sent while the metrics filter refuses recording.
 */
public class ProfilerWrapper extends ThorProfiler {
    private static final String TAG = ProfilerWrapper.class.getName();

    private final MetricsFactory metricsFactory;
    private final DefaultPivotProvider pivotProvider;
    private final Logger logger;
    private final DCMMetricsFilter dcmMetricsFilter;

    public ProfilerWrapper(MetricsFactory metricsFactory, DefaultPivotProvider pivotProvider, Logger logger,
                           DCMMetricsFilter dcmMetricsFilter) {
        this.metricsFactory = metricsFactory;
        this.pivotProvider = pivotProvider;
        this.logger = logger;
        this.dcmMetricsFilter = dcmMetricsFilter;
    }

    @Override
    protected void record(Collection<AggregatedCounter> counters, Collection<AggregatedTimer> timers) {
        // Checked before any event is built, so a refused batch creates nothing and records
        // nothing.
        if (!dcmMetricsFilter.canRecordMetric()) {
            logger.d(TAG, "Metrics recording is filtered out");
            return;
        }
        final Map<String, MetricEvent> events = new LinkedHashMap<>();
        for (final AggregatedCounter counter : counters) {
            eventFor(events, counter.getName().component).addCounter(counter.getName().event, counter.get());
        }
        for (final AggregatedTimer timer : timers) {
            // Timers report their average elapsed time, not each sample.
            eventFor(events, timer.getName().component).addTimer(timer.getName().event, timer.getAvgElapsedTime());
        }
        for (final MetricEvent event : events.values()) {
            metricsFactory.record(event);
        }
    }

    /**
     * Creates an event on a component's first sample and caches it in the caller's map; the
     * default pivots are added only then, once per event. Example: counters for EditTags and View
     * plus a timer for EditTags give two events, EditTags and View.
     */
    private MetricEvent eventFor(Map<String, MetricEvent> events, String component) {
        MetricEvent event = events.get(component);
        if (event == null) {
            event = metricsFactory.createMetricEvent(domain, component);
            for (final Map.Entry<String, String> pivot : pivotProvider.getDefaultPivots().entrySet()) {
                event.addString(pivot.getKey(), pivot.getValue());
            }
            events.put(component, event);
        }
        return event;
    }
}
