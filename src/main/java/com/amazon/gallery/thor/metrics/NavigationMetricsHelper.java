/*
 * Records home screen and timeline navigation as events of the "Navigation" component; every
 * public method funnels into track, which adds the event name, the caller's string and the page
 * the user is on.
 */
package com.amazon.gallery.thor.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Metrics of the navigation between the home screen's sections and the timeline.
 */
public class NavigationMetricsHelper extends MetricsHelper {

    public enum MetricsEvent {
        PageViewSelectedFromHomeScreen,
        TimelineClicked,
        TimelineFocused
    }

    private final ComponentProfiler componentProfiler;

    public NavigationMetricsHelper(Profiler profiler) {
        this.componentProfiler = new ComponentProfiler(profiler, "Navigation");
    }

    public void onPageViewSelectedFromHomeScreen(String pageName) {
        track(MetricsEvent.PageViewSelectedFromHomeScreen, pageName);
    }

    public void onTimelineClicked(String timelineCategory) {
        track(MetricsEvent.TimelineClicked, timelineCategory);
    }

    public void onTimelineFocused(String timelineCategory) {
        track(MetricsEvent.TimelineFocused, timelineCategory);
    }

    /**
     * The caller's string goes under "tag", so the page name passed by
     * onPageViewSelectedFromHomeScreen is not the "pageName" extra, which comes from the current
     * view context.
     */
    private void track(MetricsEvent event, String tag) {
        componentProfiler.trackEvent(event, createMetricsExtra(event.name(), tag, getPageName()));
    }
}
