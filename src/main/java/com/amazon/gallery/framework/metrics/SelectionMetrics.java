/*
 * Each callback sends one profiler event under the COMPONENT name, using an enum constant's name
 * as the event name. Bulk adds and removes also attach the item count as a string extra.
 */
package com.amazon.gallery.framework.metrics;

import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Records how the customer selects items: one at a time, many at once, and when organizing starts.
 */
public class SelectionMetrics {

    private static final String COMPONENT = "SelectionMetrics";

    /**
     * The constant names are sent as-is, so renaming a constant changes the recorded metric name.
     */
    public enum MetricsEvent {
        SingleItemAdded,
        SingleItemRemoved,
        MultipleItemsAdded,
        MultipleItemsRemoved,
        StartOrganizeLongPress,
        StartOrganizeButton
    }

    private final Profiler profiler;

    public SelectionMetrics(Profiler profiler) {
        this.profiler = profiler;
    }

    public void onSingleItemAdded() {
        profiler.trackEvent(COMPONENT, MetricsEvent.SingleItemAdded.name());
    }

    public void onSingleItemRemoved() {
        profiler.trackEvent(COMPONENT, MetricsEvent.SingleItemRemoved.name());
    }

    /**
     * countExtra builds a new map on each call; a count of 12 gives the extra "count" = "12".
     */
    public void onMultipleItemsAdded(int count) {
        profiler.trackEvent(COMPONENT, MetricsEvent.MultipleItemsAdded.name(), countExtra(count));
    }

    public void onMultipleItemsRemoved(int count) {
        profiler.trackEvent(COMPONENT, MetricsEvent.MultipleItemsRemoved.name(), countExtra(count));
    }

    /**
     * @param longPress whether organizing started from a long press rather than a button
     */
    public void onStartOrganize(boolean longPress) {
        // true records StartOrganizeLongPress and false records StartOrganizeButton.
        profiler.trackEvent(COMPONENT, (longPress ? MetricsEvent.StartOrganizeLongPress : MetricsEvent.StartOrganizeButton).name());
    }

    /**
     * The map is new and mutable on each call, so the profiler can keep it without it being shared
     * between events.
     */
    private static java.util.Map<String, String> countExtra(int count) {
        java.util.Map<String, String> extras = new java.util.HashMap<String, String>();
        extras.put("count", String.valueOf(count));
        return extras;
    }
}
