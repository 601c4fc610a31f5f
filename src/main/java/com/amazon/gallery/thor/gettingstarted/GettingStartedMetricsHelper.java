package com.amazon.gallery.thor.gettingstarted;

import androidx.annotation.NonNull;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import javax.inject.Inject;

/**
 * Helper that encapsulates the logic and keys of the metrics needed for this feature. Methods are named verbosely
 * to facilitate readability from the caller.
 */
public class GettingStartedMetricsHelper {

    /**
     * Every event is recorded under the "GettingStartedMetrics" component.
     */
    public final ComponentProfiler profiler;

    @Inject
    public GettingStartedMetricsHelper(final Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "GettingStartedMetrics");
    }

    public void onNotificationDisplay(@NonNull GettingStartedGuidanceStep step) {
        // Event names depend on getMetricsString, so renaming a step's metrics string starts a new
        // event series.
        profiler.trackEvent("Display_" + step.getMetricsString());
    }

    public void onNotificationOpen(@NonNull GettingStartedGuidanceStep step) {
        profiler.trackEvent("Open_" + step.getMetricsString());
    }

    public void trackStepReady(@NonNull GettingStartedGuidanceStep step) {
        // Unlike the display and open events, this one uses a fixed event name and carries the
        // step in the extra.
        profiler.trackEvent("GettingStartedStepReady",
                MetricsHelper.createMetricsExtra("GettingStartedStepReady", step.getMetricsString(), null));
    }
}
