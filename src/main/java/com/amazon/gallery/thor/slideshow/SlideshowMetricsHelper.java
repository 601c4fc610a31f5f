/*
 * Records slideshow creation start, cancel and complete events through a ComponentProfiler that
 * adds the "SlideshowMetrics" prefix to the app profiler, the same prefix
 * CreateSlideshowSpinnerDialog uses for its own profiler. getPageName supplies the fixed page
 * value that the dialog puts into its metric extras.
 */
package com.amazon.gallery.thor.slideshow;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class SlideshowMetricsHelper extends MetricsHelper {
    public static final String PROFILER_PREFIX = "SlideshowMetrics";

    public final ComponentProfiler profiler;

    /**
     * The spinner dialog records success, failure and time, using each constant's name() as the
     * metric name; start, cancel and complete are recorded by the three methods below.
     */
    public enum MetricsEvent {
        CreateSlideshowSuccess,
        CreateSlideshowFailure,
        CreateSlideshowStart,
        CreateSlideshowCancel,
        CreateSlideshowTime,
        CreateSlideshowComplete
    }

    public SlideshowMetricsHelper(Profiler appProfiler) {
        profiler = new ComponentProfiler(appProfiler, PROFILER_PREFIX);
    }

    public void onCreateSlideShowCancel() {
        profiler.trackEvent(MetricsEvent.CreateSlideshowCancel);
    }

    public void onCreateSlideShowComplete() {
        profiler.trackEvent(MetricsEvent.CreateSlideshowComplete);
    }

    public void onCreateSlideShowStart() {
        profiler.trackEvent(MetricsEvent.CreateSlideshowStart);
    }

    public static String getPageName() {
        return "Memories";
    }
}
