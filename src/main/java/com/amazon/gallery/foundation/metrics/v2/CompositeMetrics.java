/*
 * Routes each metric to one or more Metrics back ends chosen by MetricRecordingType: STANDARD goes
 * to the DcmMetrics instance and CUSTOMER goes to the CustomerMetrics instance. recordMetric
 * checks that the caller passed exactly one of a ClientMetric or a MetricName. It falls back to
 * STANDARD when no type is given. A listed type with no handler is reported as an event on the
 * STANDARD back end. Durations skip the type choice and always go to STANDARD.
 */
package com.amazon.gallery.foundation.metrics.v2;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;

import java.util.HashMap;
import java.util.Map;

public class CompositeMetrics implements Metrics {
    /**
     * Handler used when the caller names no type, for every duration, and for no-handler reports.
     */
    public static final MetricRecordingType DEFAULT_TYPE = MetricRecordingType.STANDARD;
    /**
     * Filled once in the constructor with exactly two entries, so a lookup for any other type
     * misses.
     */
    public final Map<MetricRecordingType, Metrics> metricsMap = new HashMap<>();

    public CompositeMetrics(final DcmMetrics dcmMetrics,
                            final CustomerMetrics customerMetrics) {
        this.metricsMap.put(MetricRecordingType.STANDARD, dcmMetrics);
        this.metricsMap.put(MetricRecordingType.CUSTOMER, customerMetrics);
    }

    @Override
    public void recordCustomMetric(final String tag,
                                   final ClientMetric metric,
                                   final MetricRecordingType... types) {
        recordMetric(tag, metric, null, types);
    }

    @Override
    public void recordSimpleEvent(final String tag,
                                  final MetricName metricName,
                                  final MetricRecordingType... types) {
        recordMetric(tag, null, metricName, types);
    }

    @Override
    public void recordSimpleDuration(final String tag,
                                     final MetricName metricName,
                                     final double duration) {
        metricsMap.get(DEFAULT_TYPE).recordSimpleDuration(tag, metricName, duration);
    }

    public final void reportNoHandlerError(final String metricRecordingType) {
        // The MetricName is an inline lambda whose event name is the no-handler event name, a
        // colon and the type name. For example, a type X gives "<no-handler name>:X".
        metricsMap.get(DEFAULT_TYPE).recordSimpleEvent("AmazonPhotosAndroid", () -> CustomerMetricEvent.NO_METRICS_HANDLER.getEventName() + ":" + metricRecordingType);
    }

    public final void recordMetric(final String tag,
                                   final ClientMetric metric,
                                   final MetricName metricName,
                                   final MetricRecordingType... types) {
        // Exactly one of metric and metricName must be set; both null or both set throws.
        if ((metric == null && metricName == null)
                || (metric != null && metricName != null)) {
            throw new IllegalArgumentException();
        }

        // An empty type list sends the metric to the STANDARD back end alone.
        if (types.length <= 0) {
            if (metricName != null) {
                metricsMap.get(DEFAULT_TYPE).recordSimpleEvent(tag, metricName);
            } else {
                metricsMap.get(DEFAULT_TYPE).recordCustomMetric(tag, metric);
            }
            return;
        }

        // Types are handled in the order given, so a type listed twice records twice. The back
        // ends are called with no types of their own.
        for (final MetricRecordingType type : types) {
            if (!metricsMap.containsKey(type)) {
                reportNoHandlerError(type.name());
            } else {
                if (metricName != null) {
                    metricsMap.get(type).recordSimpleEvent(tag, metricName);
                } else {
                    metricsMap.get(type).recordCustomMetric(tag, metric);
                }
            }
        }
    }
}
