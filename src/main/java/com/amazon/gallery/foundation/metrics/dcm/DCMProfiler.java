/*
 * Writes aggregated profiler counters and timers to the device client metrics factory. It creates
 * one metric event for each counter and one for each timer, grouped under the component part of
 * its name.
 */
package com.amazon.gallery.foundation.metrics.dcm;

import android.content.Context;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.gallery.foundation.metrics.AbstractProfiler;
import com.amazon.gallery.foundation.metrics.AggregatedCounter;
import com.amazon.gallery.foundation.metrics.AggregatedTimer;

import java.util.Collection;

/**
 * A profiler that records its totals to device client metrics (DCM): one metric event per
 * component, under the profiler's domain, holding the counters and timers of that component.
 */
public class DCMProfiler extends AbstractProfiler {
    private final MetricsFactory metricsFactory;

    public DCMProfiler(Context context) {
        this.metricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
    }

    @Override
    protected void record(Collection<AggregatedCounter> counters, Collection<AggregatedTimer> timers) {
        // Falls back to the program name Photos when no domain is set.
        final String program = domain != null ? domain : "Photos";
        for (AggregatedCounter counter : counters) {
            final MetricEvent event = metricsFactory.createMetricEvent(program, counter.getName().component);
            event.addCounter(counter.getName().event, counter.get());
            metricsFactory.record(event);
        }
        for (AggregatedTimer timer : timers) {
            final MetricEvent event = metricsFactory.createMetricEvent(program, timer.getName().component);
            event.addTimer(timer.getName().event, timer.getAvgElapsedTime());
            // A timer is recorded as its average plus a sample count. For example, a timer event
            // named Load averaged over 4 samples yields timer Load and counter Load.samples = 4.
            event.addCounter(timer.getName().event + ".samples", timer.getNumSamples());
            metricsFactory.record(event);
        }
    }
}
