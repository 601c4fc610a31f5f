// Stand-in for the device metrics client: records its non-empty events through the factory each period, then empties them.
package com.amazon.client.metrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicMetricReporterImpl implements PeriodicMetricReporter {
    private final MetricsFactory factory;
    private final BasicMetricEvent event;
    private final List<BasicMetricEvent> tracked = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService scheduler;

    public PeriodicMetricReporterImpl(MetricsFactory factory, String program, String source) {
        this.factory = factory;
        event = new BasicMetricEvent(program, source);
        tracked.add(event);
    }

    @Override
    public MetricEvent getMetricEvent() {
        return event;
    }

    @Override
    public MetricEvent createTrackedMetricEvent(String program, String source) {
        final BasicMetricEvent trackedEvent = new BasicMetricEvent(program, source);
        tracked.add(trackedEvent);
        return trackedEvent;
    }

    @Override
    public synchronized void startRecordingPeriodically(long period, TimeUnit unit) {
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            final Thread thread = new Thread(r, "PeriodicMetricReporter");
            thread.setDaemon(true);
            return thread;
        });
        scheduler.scheduleAtFixedRate(this::recordAll, period, period, unit);
    }

    private void recordAll() {
        for (BasicMetricEvent trackedEvent : tracked) {
            if (trackedEvent.isEmpty()) {
                continue;
            }
            factory.record(trackedEvent.drain());
        }
    }
}
