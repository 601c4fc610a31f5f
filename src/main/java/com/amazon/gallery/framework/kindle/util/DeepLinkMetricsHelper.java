/*
 * Wraps a Profiler in a component profiler named "DeepLinkMetrics" and records three deep-link
 * events, which DeepLinkData triggers while parsing a link.
 */
package com.amazon.gallery.framework.kindle.util;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class DeepLinkMetricsHelper extends MetricsHelper {
    public final ComponentProfiler profiler;

    public enum MetricsEvent {
        DeepLinkAppLaunch,
        CrossRegionRedirect,
        JoinGroupScreen;
    }

    public DeepLinkMetricsHelper(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "DeepLinkMetrics");
    }

    /**
     * Only the launch event carries extras: the event name, the link's ref marker (possibly null)
     * and the page name.
     */
    public void trackDeepLinkAppLaunch(String refMarker, String pageName) {
        profiler.trackEvent(MetricsEvent.DeepLinkAppLaunch, createMetricsExtra(
                MetricsEvent.DeepLinkAppLaunch.name(), refMarker, pageName));
    }

    public void trackCrossRegionRedirect() {
        profiler.trackEvent(MetricsEvent.CrossRegionRedirect);
    }

    public void trackJoinGroupScreenReached() {
        profiler.trackEvent(MetricsEvent.JoinGroupScreen);
    }
}
