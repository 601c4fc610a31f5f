/*
 * Sorts each metric by its concrete kind and replays it against the profiler under the single
 * component MetadataSync. A metric that is neither an Event nor a Timer is dropped and nothing is
 * recorded.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;

/**
 * Passes the metrics of the metadata sync library (mixtape) on to the app's profiler, each
 * counted as often as the metric says.
 */
public class ThorMixtapeMetricRecorder implements MixtapeMetricRecorder {
    private static final String COMPONENT = "MetadataSync";

    private final Profiler profiler;

    public ThorMixtapeMetricRecorder(Profiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public void addMetric(MixtapeMetric metric) {
        if (metric instanceof MixtapeMetric.Event) {
            final MixtapeMetric.Event event = (MixtapeMetric.Event) metric;
            // mCount repeats the same call: with mCount 3, trackEvent runs three times, and with 0
            // or less it never runs.
            for (int i = 0; i < event.mCount; i++) {
                profiler.trackEvent(COMPONENT, event.mEventName);
            }
        } else if (metric instanceof MixtapeMetric.Timer) {
            final MixtapeMetric.Timer timer = (MixtapeMetric.Timer) metric;
            for (int i = 0; i < timer.mCount; i++) {
                // Each repetition reports the full duration, cast to long. A Timer with mCount 2
                // and duration 150 gives two timings of 150, not one of 300.
                profiler.trackTimer(COMPONENT, timer.mEventName, (long) timer.mDuration);
            }
        }
    }
}
