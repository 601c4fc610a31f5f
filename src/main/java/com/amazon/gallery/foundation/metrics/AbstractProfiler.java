package com.amazon.gallery.foundation.metrics;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A profiler that adds up what it is told per component and event (counts, and timer samples) and
 * hands the totals to {@link #record(Collection, Collection)} when flushed or when the session ends.
 * Extra data is not part of the totals. The domain names the product the metrics belong to.
 */
public abstract class AbstractProfiler implements Profiler {
    private static final String TAG = AbstractProfiler.class.getName();

    protected String domain;
    private final Map<MetricName, AggregatedCounter> counters = new LinkedHashMap<>();
    private final Map<MetricName, AggregatedTimer> timers = new LinkedHashMap<>();

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Sends one batch of totals.
     */
    protected abstract void record(Collection<AggregatedCounter> counters, Collection<AggregatedTimer> timers);

    private void count(String component, String event, long value) {
        final MetricName name = new MetricName(component, event);
        synchronized (counters) {
            AggregatedCounter counter = counters.get(name);
            if (counter == null) {
                counter = new AggregatedCounter(name);
                counters.put(name, counter);
            }
            counter.add(value);
        }
    }

    @Override
    public void trackEvent(String component, String event) {
        count(component, event, 1);
    }

    @Override
    public void trackEvent(String component, String event, Map<String, String> extra) {
        count(component, event, 1);
    }

    @Override
    public void trackCounter(String component, String event, long value, Map<String, String> extra) {
        count(component, event, value);
    }

    @Override
    public void trackFatalEvent(String component, String event, Map<String, String> contexts, long value) {
        GLogger.e(TAG, "Fatal event %s in %s: %s", event, component, contexts);
        count(component, event, value);
    }

    @Override
    public Timer newTimer(String component, String event) {
        return new ProfilerTimer(this, component, event);
    }

    @Override
    public void trackTimer(String component, String event, long durationMs) {
        final MetricName name = new MetricName(component, event);
        synchronized (counters) {
            AggregatedTimer timer = timers.get(name);
            if (timer == null) {
                timer = new AggregatedTimer(name);
                timers.put(name, timer);
            }
            timer.addSample(durationMs);
        }
    }

    @Override
    public void trackTimer(String component, String event, long durationMs, Map<String, String> extra) {
        trackTimer(component, event, durationMs);
    }

    /**
     * Records the totals collected so far and starts new ones. Nothing is recorded when nothing was
     * tracked.
     */
    @Override
    public void flushMetrics() {
        final Collection<AggregatedCounter> counterBatch;
        final Collection<AggregatedTimer> timerBatch;
        synchronized (counters) {
            if (counters.isEmpty() && timers.isEmpty()) {
                return;
            }
            counterBatch = new ArrayList<>(counters.values());
            timerBatch = new ArrayList<>(timers.values());
            counters.clear();
            timers.clear();
        }
        record(counterBatch, timerBatch);
    }

    @Override
    public void endSession() {
        flushMetrics();
    }
}
