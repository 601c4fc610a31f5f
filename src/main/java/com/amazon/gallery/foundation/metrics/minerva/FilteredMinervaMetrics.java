/*
 * Wraps another MinervaMetrics and passes each record call on only when every configured
 * MetricsFilter allows it. Blocked calls are dropped without notice. setFilters must be called
 * before any record call, and getSupportedMetrics is always delegated without filtering.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import com.amazon.clouddrive.android.core.interfaces.ClientMetric;
import com.amazon.clouddrive.android.core.interfaces.MetricName;
import com.amazon.clouddrive.android.core.interfaces.MetricRecordingType;
import com.amazon.clouddrive.android.core.metrics.minerva.MetricId;
import com.amazon.clouddrive.android.core.metrics.minerva.MinervaMetrics;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class FilteredMinervaMetrics implements MinervaMetrics {
    public final MinervaMetrics minervaMetrics;
    public List<MetricsFilter> filters;

    public FilteredMinervaMetrics(MinervaMetrics minervaMetrics) {
        this.minervaMetrics = minervaMetrics;
    }

    public void setFilters(List<MetricsFilter> filters) {
        // Wrapped read-only, so code that holds this field can't add or remove filters.
        this.filters = Collections.unmodifiableList(filters);
    }

    @Override
    public Set<MetricId> getSupportedMetrics() {
        return minervaMetrics.getSupportedMetrics();
    }

    @Override
    public void recordCustomMetric(String program, ClientMetric clientMetric, MetricRecordingType... metricTypes) {
        if (shouldForward()) {
            minervaMetrics.recordCustomMetric(program, clientMetric, metricTypes);
        }
    }

    @Override
    public void recordSimpleEvent(String program, MetricName metricName, MetricRecordingType... metricTypes) {
        if (shouldForward()) {
            minervaMetrics.recordSimpleEvent(program, metricName, metricTypes);
        }
    }

    @Override
    public void recordSimpleDuration(String program, MetricName metricName, double duration) {
        if (shouldForward()) {
            minervaMetrics.recordSimpleDuration(program, metricName, duration);
        }
    }

    public final boolean shouldForward() {
        boolean shouldForward = true;
        // Filters are asked in list order on each record call, and the loop stops at the first
        // refusal. An empty list forwards everything. For example, if a child-profile filter first
        // in the list refuses, a weblab filter after it is never consulted.
        for (MetricsFilter filter : filters) {
            shouldForward = filter.canRecordMetric();

            if (!shouldForward) {
                break;
            }
        }
        return shouldForward;
    }
}
