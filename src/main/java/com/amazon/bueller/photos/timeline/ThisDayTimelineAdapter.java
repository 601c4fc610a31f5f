/*
 * A year-only variant of TimelineAdapter whose rows are ThisDayTimelineViewHolders and whose year
 * list is set directly by setTimeline rather than built from gallery data. The constructor takes a
 * ThisDayTimelineEventListener, and the cast in onCreateViewHolder depends on that.
 */
package com.amazon.bueller.photos.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.view.ThisDayTimelineEventListener;

import java.util.List;

public class ThisDayTimelineAdapter<MediaItem> extends TimelineAdapter<MediaItem> {

    public ThisDayTimelineAdapter(ThisDayTimelineEventListener listener) {
        super(listener);
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item, parent, false);
        return new ThisDayTimelineViewHolder(view, (ThisDayTimelineEventListener) listener);
    }

    /**
     * Highlighting compares only the year; highlightedMonth plays no part in these rows.
     */
    @Override
    public void setHighlightedItem(GenericTimelineViewHolder viewHolder) {
        ((ThisDayTimelineViewHolder) viewHolder).setupHighlightedViews(highlightedYear);
    }

    public void setTimeline(List<TimelineYear> timelineYears) {
        // The list is kept as given. The caller must notify the adapter afterwards, as
        // ThisDayMediaTimelineHeaderView does.
        this.timelineYears = timelineYears;
    }
}
