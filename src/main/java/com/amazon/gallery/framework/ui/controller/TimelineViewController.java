package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;

/**
 * Adds callbacks for clicks on whole timeline entries, such as date headers, on top of the
 * per-item callbacks.
 */
public interface TimelineViewController<T> extends ViewController<T> {
    /**
     * Callback which would be invoked when user taps on View associated with given Timeline.
     *
     * @param v             The view.
     * @param source        The selection source the timeline belongs to.
     * @param timeline      The {@link TimelineEntry} associated with clicked View.
     * @param transactionId The transaction id.
     * @return True if click is handled.
     */
    boolean onTimelineClick(View v, TimelineSelectionSource<T> source, TimelineEntry<T> timeline, int transactionId);

    /**
     * Callback which would be invoked when user 'Long' taps on View associated with given Timeline,
     * meaning key is pressed for a longer period.
     *
     * @param v             The view.
     * @param source        The selection source the timeline belongs to.
     * @param timeline      The {@link TimelineEntry} associated with clicked View.
     * @param transactionId The transaction id.
     * @return True if click is handled.
     */
    boolean onTimelineLongClick(View v, TimelineSelectionSource<T> source, TimelineEntry<T> timeline, int transactionId);
}
