/*
 * Writes each aggregated counter and timer of a batch to the GLogger info log, one line per
 * metric, with its event and component name. ElizaProfiler calls it for every recorded batch. It
 * keeps no state and record is static, so the injected singleton only serves as a handle.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.AggregatedCounter;
import com.amazon.gallery.foundation.metrics.AggregatedTimer;
import com.amazon.gallery.foundation.metrics.MetricName;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggingProfiler {
    private static final String TAG = LoggingProfiler.class.getName();

    @Inject
    public LoggingProfiler() {
    }

    public static void record(Collection<AggregatedCounter> aggregatedCounters, Collection<AggregatedTimer> aggregatedTimers) {
        for (AggregatedCounter aggregatedCounter : aggregatedCounters) {
            MetricName metricName = aggregatedCounter.getName();
            GLogger.i(TAG, "Recording metrics %s in component %s, count %d", metricName.event, metricName.component, aggregatedCounter.get());
        }
        // Timer lines give the max, min and average elapsed time and the sample count reported by
        // AggregatedTimer.
        for (AggregatedTimer aggregatedTimer : aggregatedTimers) {
            MetricName metricName = aggregatedTimer.getName();
            GLogger.i(TAG, "Captured timer event %s in component %s, time-max: %d time-min: %d time-avg %d samples %d", metricName.event, metricName.component, aggregatedTimer.getMaxElapsedTime(), aggregatedTimer.getMinElapsedTime(), aggregatedTimer.getAvgElapsedTime(), aggregatedTimer.getNumSamples());
        }
    }
}
