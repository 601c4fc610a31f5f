/*
 * Reports each sort change to the profiler as an event under the "SortMetrics" component, with one
 * event name per sort type.
 */
package com.amazon.gallery.framework.data;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;

/**
 * Records which sort order the customer picks.
 */
public class SortMetrics {

    private static final String COMPONENT = "SortMetrics";

    private final Profiler profiler;

    public SortMetrics(Profiler profiler) {
        this.profiler = profiler;
    }

    public void logSortChanged(MediaItemSortType sortType) {
        // For example DATE_ADDED_DESC gives "SortChanged_DATE_ADDED_DESC". A null sortType throws.
        profiler.trackEvent(COMPONENT, "SortChanged_" + sortType.name());
    }
}
