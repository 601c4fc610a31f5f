/*
 * Forwards Mixtape metrics to the profiler under the ElizaMetadataSyncService simple name. Events
 * become profiler events and timers become profiler timers; any other metric type is dropped.
 */
package com.amazon.bueller.photos.cds;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;

/**
 * Implementation of {@link MixtapeMetricRecorder} to record metrics received from Mixtape
 * to the profiler.
 */
public final class ElizaMixtapeMetricRecorder implements MixtapeMetricRecorder {

    private final Profiler profiler;

    public ElizaMixtapeMetricRecorder(Profiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public final void addMetric(MixtapeMetric metric) {

        // Each metric is expanded into mCount separate profiler calls. For example, an Event with
        // mCount 3 gives three trackEvent calls, while a count of 0 or less records nothing.
        if (metric instanceof MixtapeMetric.Event) {
            MixtapeMetric.Event event = (MixtapeMetric.Event) metric;
            for (int i = 0; i < event.mCount; i++) {
                profiler.trackEvent(ElizaMetadataSyncService.class.getSimpleName(), event.mEventName);
            }
        } else if (metric instanceof MixtapeMetric.Timer) {
            MixtapeMetric.Timer timer = (MixtapeMetric.Timer) metric;
            for (int i = 0; i < timer.mCount; i++) {
                // The cast to long drops any fractional part of mDuration.
                profiler.trackTimer(ElizaMetadataSyncService.class.getSimpleName(), timer.mEventName, (long) timer.mDuration);
            }
        }
    }
}
