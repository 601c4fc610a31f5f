/*
 * Turns ClientMetric counters, timers and errors into MetricEvents from a MetricsFactory and
 * records them on the RxJava io scheduler. Every event from one metric carries the same string
 * extras: page name, tag and status, then the metric's metadata, then the default pivots.
 * recordSimpleEvent and recordSimpleDuration wrap a single counter or timer in a new ClientMetric
 * and reuse recordCustomMetric. Each event is checked against DCMMetricsFilter just before it is
 * recorded.
 */
package com.amazon.gallery.foundation.metrics.v2;

import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.dcm.DCMMetricsFilter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DcmMetrics implements Metrics {
    public final MetricsFactory metricsFactory;
    public final DefaultPivotProvider defaultPivotProvider;
    public final Logger logger;
    public final DCMMetricsFilter metricsFilter;

    public DcmMetrics(final MetricsFactory metricsFactory,
                      final DefaultPivotProvider defaultPivotProvider,
                      final Logger logger,
                      DCMMetricsFilter metricsFilter) {
        if (metricsFactory == null) {
            throw new IllegalArgumentException("metricsFactory is null");
        }

        if (defaultPivotProvider == null) {
            throw new IllegalArgumentException("defaultPivotProvider is null");
        }

        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }

        if (metricsFilter == null) {
            throw new IllegalArgumentException("metricsFilter is null");
        }

        this.metricsFactory = metricsFactory;
        this.defaultPivotProvider = defaultPivotProvider;
        this.logger = logger;
        this.metricsFilter = metricsFilter;
    }

    public final MetricEvent generateMetricEvent(final String tag,
                                                 final String eventName,
                                                 final Map<String, String> extras) {
        final MetricEvent metricEvent = metricsFactory.createMetricEvent(tag, eventName);
        // Every extra is copied onto the event as a string field.
        for (final Map.Entry<String, String> entry : extras.entrySet()) {
            metricEvent.addString(entry.getKey(), entry.getValue());
        }
        return metricEvent;
    }

    public final Map<String, String> generateExtras(final ClientMetric metric) {
        final Map<String, String> extras = new HashMap<>();

        // Null fields are skipped rather than stored as keys with null values.
        safeAddExtra(extras, "pageName", metric.getPageName());
        safeAddExtra(extras, "tag", metric.getTagName());
        safeAddExtra(extras, "status", metric.getStatus());
        // Added after the three fields, so a metadata key named pageName, tag or status replaces
        // them.
        extras.putAll(metric.getMetadata());

        // Pivots go in last and override any metadata entry with the same key; for example, a
        // metadata Flavor is replaced by the pivot value.
        for (final Map.Entry<String, String> pivot : defaultPivotProvider.getDefaultPivots().entrySet()) {
            extras.put(pivot.getKey(), pivot.getValue());
        }

        return extras;
    }

    @Override
    public void recordCustomMetric(final String tag, final ClientMetric metric, final MetricRecordingType... types) {
        logger.d(tag, String.format(Locale.US, "Record event %s", metric));
        // Recording runs on the RxJava io scheduler. A failure inside is logged and does not reach
        // the caller.
        Observable
                .fromCallable(() -> {
                    addPivotAndRecordEvent(tag, metric);
                    return true;
                })
                .subscribeOn((Schedulers.io()))
                .subscribe(result -> { },
                        throwable -> logger.d(tag, String.format(Locale.US, "Failed to record event %s: %s", metric, throwable)));
    }

    public void addPivotAndRecordEvent(String tag, ClientMetric metric) {
        // Extras are built once and shared by every event made from this metric.
        final Map<String, String> extras = generateExtras(metric);
        for (final Map.Entry<MetricName, Integer> entry : metric.getCounters().entrySet()) {
            logger.d(tag, String.format(Locale.US, "Record custom event count [%s, %d]", entry.getKey().getEventName(), entry.getValue()));
            final MetricEvent metricEvent = generateMetricEvent(tag, entry.getKey().getEventName(), extras);
            // The counter value is stored under the fixed field name "count".
            metricEvent.addCounter("count", entry.getValue());
            recordMetricEvent(metricEvent);
        }

        for (final Map.Entry<MetricName, Double> entry : metric.getTimers().entrySet()) {
            logger.d(tag, String.format(Locale.US, "Record custom event time [%s, %f]", entry.getKey().getEventName(), entry.getValue()));
            final MetricEvent metricEvent = generateMetricEvent(tag, entry.getKey().getEventName(), extras);
            // The timer value is stored under the fixed field name "time".
            metricEvent.addTimer("time", entry.getValue());
            recordMetricEvent(metricEvent);
        }

        for (final Map.Entry<MetricName, Exception> entry : metric.getErrors().entrySet()) {
            // Each error becomes a counter of 1 named after its exception class. For example, an
            // IOException gives "error:IOException".
            final String exceptionSuffix = getSuffixFromThrowable(entry.getValue());
            logger.d(tag, String.format(Locale.US, "Record custom event error [%s]", entry.getKey().getEventName()));
            final MetricEvent metricEvent = generateMetricEvent(tag, entry.getKey().getEventName(), extras);
            metricEvent.addCounter("error:" + exceptionSuffix, 1.0);
            recordMetricEvent(metricEvent);
        }
    }

    @Override
    public void recordSimpleEvent(final String tag, final MetricName metricName, final MetricRecordingType... types) {
        logger.d(tag, String.format(Locale.US, "Record simple event %s", metricName.getEventName()));
        final ClientMetric metric = new ClientMetric();
        // Records a count of 1 under the given name; the recording then runs asynchronously
        // through recordCustomMetric.
        metric.addCounter(metricName, 1);
        recordCustomMetric(tag, metric);
    }

    @Override
    public void recordSimpleDuration(final String tag, final MetricName metricName, final double duration) {
        logger.d(tag, String.format(Locale.US, "Record simple timer %s with duration %s", metricName.getEventName(), duration));
        final ClientMetric metric = new ClientMetric();
        metric.addTimer(metricName, duration);
        recordCustomMetric(tag, metric);
    }

    public final String getSuffixFromThrowable(final Throwable throwable) {
        // A null throwable, or a class with an empty simple name such as an anonymous class,
        // yields "Unknown".
        return throwable != null && !StringUtils.isEmpty(throwable.getClass().getSimpleName())
                ? throwable.getClass().getSimpleName()
                : "Unknown";
    }

    public final void safeAddExtra(final Map<String, String> extras, final String key, final String value) {
        if (value != null) {
            extras.put(key, value);
        }
    }

    public final void recordMetricEvent(final MetricEvent metricEvent) {
        // The filter is asked for each event, so a change in its answer can take effect between
        // events of the same metric.
        if (metricsFilter.canRecordMetric()) {
            metricsFactory.record(metricEvent);
        }
    }
}
