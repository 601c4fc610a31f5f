/*
 * Times how long the user stays on each bottom tab and reports it through a ComponentProfiler.
 * onTabSelected records the tab and its start time in shared fields and emits a PageTab event.
 * onTabUnselected later reads those fields, maps the tab to its own MetricsEvent, reports the
 * elapsed uptime as a timer, and clears the tab.
 */
package com.amazon.gallery.framework.ui.navigation;

import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.thor.app.activity.BottomTabActivity;

/**
 * The class that owns submitting click metrics into the Metrics System for the Tab Navigation.
 **/
public class TabNavigationMetrics {

    public enum MetricsEvent {
        YoursTabSelected,
        FamilyTabSelected,
        GroupsTabSelected,
        AlbumsTabSelected,
        MemoriesTabSelected,
        MoreTabSelected,
        PageTab
    }

    public final ComponentProfiler profiler;

    /**
     * Uptime in milliseconds when tabSelected was last set; it is only read while tabSelected is
     * non-null.
     */
    public long tabSelectedTime;
    public BottomTabActivity.Tab tabSelected;

    public TabNavigationMetrics(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "TabNavigationMetrics");
    }

    public void onTabSelected(BottomTabActivity.Tab tab) {
        // Reselecting the current tab is ignored, so its timer keeps running. Switching to another
        // tab without calling onTabUnselected first overwrites the start time, and the earlier
        // tab's time is not reported.
        if (tabSelected != tab) {
            tabSelected = tab;
            tabSelectedTime = SystemClock.uptimeMillis();
            profiler.trackEvent(MetricsEvent.PageTab, CustomerMetricsHelper.getPageTag(tab.name()));
        }
    }

    /**
     * Reports time spent on the current tab and clears it, so reselecting the same tab
     * afterwards restarts the timer.
     */
    public void onTabUnselected() {
        if (tabSelected != null) {
            profiler.trackTimer(getMetricForTab(tabSelected), getElapsedTime());
            tabSelected = null;
        }
    }

    /**
     * For example, a tab selected at uptime 10,000 ms and read at 13,500 ms gives 3,500.
     * uptimeMillis pauses in deep sleep, so time asleep is not counted.
     */
    public final long getElapsedTime() {
        return SystemClock.uptimeMillis() - tabSelectedTime;
    }

    public final MetricsEvent getMetricForTab(BottomTabActivity.Tab tab) {
        // Any tab without a case here throws IllegalStateException, which propagates out of
        // onTabUnselected before tabSelected is cleared.
        switch (tab) {
            case YOURS: return MetricsEvent.YoursTabSelected;
            case GROUPS: return MetricsEvent.GroupsTabSelected;
            case FAMILY: return MetricsEvent.FamilyTabSelected;
            case ALBUMS: return MetricsEvent.AlbumsTabSelected;
            case MEMORIES: return MetricsEvent.MemoriesTabSelected;
            case MORE: return MetricsEvent.MoreTabSelected;
            default: throw new IllegalStateException("The tab requested does not exist or is invalid!");
        }
    }

}
