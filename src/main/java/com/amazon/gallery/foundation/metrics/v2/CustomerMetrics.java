/*
 * Buffers customer-facing metric records in memory, tags each with the current session id, and
 * sends the buffer in one batch when the session ends. startSession creates a random id unless one
 * already exists. endSession hands the buffer to an IO-thread task that publishes it and resets
 * info, then clears the id. Recording methods read the id and append to the list under the
 * instance lock, so records made outside a session carry NO_SESSION.
 */
package com.amazon.gallery.foundation.metrics.v2;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetric;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.metrics.customer.MetricsPublisher;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class CustomerMetrics implements Metrics, SessionMetrics {
    public static final String TAG = "CustomerMetrics";

    /**
     * Formats GMT timestamps with a dot between the date and the time. SimpleDateFormat is not
     * thread-safe, so all formatting goes through the synchronized getUTCTime.
     */
    public static final DateFormat METRIC_DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd.HH:mm:ss", Locale.US);
    /**
     * Null, so isStarted can test for a session by reference comparison.
     */
    public static final String NO_SESSION;

    public final MetricsPublisher publisher;
    public final CustomerMetricsInfo info;
    public final Logger logger;
    /**
     * Replaced rather than cleared on each publish, so the list handed to the publisher is no
     * longer the one that record methods append to.
     */
    public List<CustomerMetric> customerMetricRecords = new ArrayList<>();
    public String sessionId = NO_SESSION;

    static {
        METRIC_DATETIME_FORMATTER.setTimeZone(TimeZone.getTimeZone("gmt"));

        NO_SESSION = null;
    }

    public CustomerMetrics(final MetricsPublisher publisher, final CustomerMetricsInfo info, final Logger logger) {
        if (publisher == null) {
            throw new IllegalArgumentException("publisher is null");
        }

        if (info == null) {
            throw new IllegalArgumentException("info is null");
        }

        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }

        this.publisher = publisher;
        this.info = info;
        this.logger = logger;
    }

    public boolean isStarted() {
        return sessionId != NO_SESSION;
    }

    @Override
    public synchronized void startSession() {
        // Repeated calls keep the current id instead of starting a new session.
        if (isStarted()) {
            return;
        }

        sessionId = generateNewSessionId();
    }

    @Override
    public synchronized void endSession() {
        // Publishes before clearing the id. It runs even when no session was started, so it
        // flushes whatever has been recorded so far.
        publishEvents();
        sessionId = NO_SESSION;
    }

    @Override
    public void recordCustomMetric(final String tag, final ClientMetric metric, final MetricRecordingType... types) {
        final String pageName = metric.getPageName() == null ? "" : metric.getPageName();
        final String eventTag = metric.getTagName() == null ? "" : metric.getTagName();
        final String status = metric.getStatus() == null ? "" : metric.getStatus();
        final String localSessionId;

        // The id is read once, so every record made from this metric shares it even if endSession
        // runs in the meantime.
        synchronized (this) {
            localSessionId = CustomerMetrics.this.sessionId;
        }

        // Each counter becomes one record whose start and end are the same instant and whose count
        // is the counter value. Only counters and timers are turned into records.
        for (Map.Entry<MetricName, Integer> counters : metric.getCounters().entrySet()) {
            Date finishedAt = new Date();
            String finished = getUTCTime(finishedAt);

            recordEvent(localSessionId, counters.getKey().getEventName(), finished, finished, pageName, eventTag, status, metric.getMetadata(), counters.getValue());
        }

        for (Map.Entry<MetricName, Double> timers : metric.getTimers().entrySet()) {
            Date finishedAt = new Date();
            // The timer value is truncated to whole milliseconds and subtracted from now. For
            // example, 1500.9 gives a start 1500 ms before the end.
            String started = getUTCTime(new Date(finishedAt.getTime() - timers.getValue().longValue()));
            String finished = getUTCTime(finishedAt);

            recordTimer(localSessionId, timers.getKey().getEventName(), started, finished, pageName, eventTag, status, metric.getMetadata());
        }
    }

    @Override
    public void recordSimpleEvent(final String tag, final MetricName metricName, final MetricRecordingType... types) {
        Date finishedAt = new Date();
        String finished = getUTCTime(finishedAt);
        final String localSessionId;

        synchronized (this) {
            localSessionId = CustomerMetrics.this.sessionId;
        }

        // A simple event becomes a single record with empty page, tag and status, no extras and a
        // count of 1.
        recordEvent(localSessionId, metricName.getEventName(), finished, finished, "", "", "", null, 1);
    }

    @Override
    public void recordSimpleDuration(String tag, MetricName metricName, double duration) {
    }

    public synchronized String getUTCTime(Date date) {
        return METRIC_DATETIME_FORMATTER.format(date);
    }

    public String generateNewSessionId() {
        return UUID.randomUUID().toString();
    }

    public void recordEvent(final String localSessionId, final String eventName, final String startDateUtc, final String endDateUtc, final String pageName, final String tag, final String status, final Map<String, String> metadata, final long eventCount) {
        CustomerMetric metric = new CustomerMetric(info, localSessionId);
        metric.setStartDateUtc(startDateUtc);
        metric.setEndDateUtc(endDateUtc);
        metric.setEventName(getCustomerEventName(eventName));
        metric.setPageName(pageName);
        metric.setEventTag(tag);
        metric.setStatus(status);
        metric.setExtra(metadata);
        metric.setEventCount(eventCount);

        synchronized (this) {
            customerMetricRecords.add(metric);
        }
    }

    /**
     * Builds the same record as recordEvent but sets no event count.
     */
    public void recordTimer(final String localSessionId, final String eventName, final String startDateUtc, final String endDateUtc, final String pageName, final String tag, final String status, final Map<String, String> metadata) {
        CustomerMetric metric = new CustomerMetric(info, localSessionId);
        metric.setStartDateUtc(startDateUtc);
        metric.setEndDateUtc(endDateUtc);
        metric.setEventName(getCustomerEventName(eventName));
        metric.setPageName(pageName);
        metric.setEventTag(tag);
        metric.setStatus(status);
        metric.setExtra(metadata);

        synchronized (this) {
            customerMetricRecords.add(metric);
        }
    }

    public final void publishEvents() {
        // When reached through endSession this runs under the instance lock, so no add can land
        // between handing off the list and swapping in the new one.
        publishEventsAsync(customerMetricRecords);
        this.customerMetricRecords  = new ArrayList<>();
    }

    public final String getCustomerEventName(final String eventName) {
        String res = CustomerMetricEvent.getCustomerMetricEventName(eventName);
        // Event names with no customer mapping pass through unchanged.
        return res != null ? res : eventName;
    }

    public final void publishEventsAsync(List<CustomerMetric> eventsCopy) {
        AsyncUtils.runOnIOThread(() -> {
            logger.i(TAG, String.format(Locale.US, "Scheduled task to send out %d metrics events", eventsCopy.size()));
            publisher.send(eventsCopy);
            // The reset runs on the IO thread, after send returns.
            info.reset();
        });
    }
}
