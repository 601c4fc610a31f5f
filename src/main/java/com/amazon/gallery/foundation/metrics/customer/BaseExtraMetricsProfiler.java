package com.amazon.gallery.foundation.metrics.customer;

import com.amazon.gallery.foundation.metrics.AggregatedCounter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Turns what the app tracks into customer metric records (with their extra data) within a customer
 * session, and hands them to {@link #publish(List)} in batches: at the end of each session, and
 * with every batch of aggregated counters.
 */
public abstract class BaseExtraMetricsProfiler {
    private final CustomerMetricsInfo info;
    private final DateFormat utcFormat;
    private String currentSessionId;
    private List<CustomerMetric> pending = new ArrayList<>();

    protected BaseExtraMetricsProfiler(CustomerMetricsInfo info) {
        this.info = info;
        this.utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        this.utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /** Sends a batch of records. */
    protected abstract void publish(List<CustomerMetric> metrics);

    /** The id of the customer session in progress, or null between sessions. */
    public synchronized String getCurrentSessionId() {
        return currentSessionId;
    }

    public synchronized void startSession() {
        currentSessionId = UUID.randomUUID().toString();
    }

    /** Ends the session (recording a session end with the extras) and publishes its records. */
    public void endSession(Map<String, String> extras) {
        final List<CustomerMetric> batch;
        synchronized (this) {
            add("Session", "SessionEnd", 0L, 1L, extras);
            currentSessionId = null;
            batch = pending;
            pending = new ArrayList<>();
        }
        publish(batch);
    }

    public void trackEvent(String component, String event, long durationMs) {
        add(component, event, durationMs, 1L, null);
    }

    public void trackEvent(String component, String event, Map<String, String> extras) {
        add(component, event, 0L, 1L, extras);
    }

    public void trackTimer(String component, String event, long durationMs, Map<String, String> extras) {
        add(component, event, durationMs, 1L, extras);
    }

    /** Records one metric per counter, with its count, and publishes them with what is pending. */
    public void record(Collection<AggregatedCounter> counters) {
        final List<CustomerMetric> batch;
        synchronized (this) {
            for (AggregatedCounter counter : counters) {
                add(counter.getName().component, counter.getName().event, 0L, counter.get(), null);
            }
            batch = pending;
            pending = new ArrayList<>();
        }
        if (!batch.isEmpty()) {
            publish(batch);
        }
    }

    private synchronized void add(String component, String event, long durationMs, long count,
                                  Map<String, String> extras) {
        final Date end = new Date();
        final String customerEventName = CustomerMetricEvent.getCustomerMetricEventName(event);
        final CustomerMetric metric = new CustomerMetric(info, currentSessionId);
        metric.setStartDateUtc(utcFormat.format(new Date(end.getTime() - durationMs)));
        metric.setEndDateUtc(utcFormat.format(end));
        metric.setEventName(customerEventName != null ? customerEventName : event);
        metric.setPageName(component);
        metric.setExtra(extras);
        metric.setEventCount(count);
        pending.add(metric);
    }
}
