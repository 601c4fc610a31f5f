package com.amazon.gallery.framework.kindle.timeline;

import android.content.Context;

import com.amazon.gallery.framework.kindle.metrics.customer.TimelineMetrics;
import com.amazon.gallery.framework.model.TimelineEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The timeline of a screen's items, one entry per date with its item count, in the order the items
 * are listed, and the jumps to an entry: an entry's first item is listed after the items of all
 * entries before it.
 */
public class TimelineNavigatorListImpl {

    /**
     * Told the list position of the first item of the date jumped to.
     */
    public interface OnNavigateListener {
        void onNavigate(int position);
    }

    public final Context context;
    public TimelineMetrics timelineMetrics;
    public OnNavigateListener onNavigateListener;
    public final List<TimelineEntry<?>> timeline = new ArrayList<>();

    public TimelineNavigatorListImpl(Context context) {
        this.context = context;
    }

    public void setTimelineMetrics(TimelineMetrics timelineMetrics) {
        this.timelineMetrics = timelineMetrics;
    }

    public void setOnNavigateListener(OnNavigateListener onNavigateListener) {
        this.onNavigateListener = onNavigateListener;
    }

    public void setTimeline(List<? extends TimelineEntry<?>> entries) {
        timeline.clear();
        timeline.addAll(entries);
    }

    public List<TimelineEntry<?>> getTimeline() {
        return Collections.unmodifiableList(timeline);
    }

    /**
     * @return the list position of the first item of the entry at the given index
     */
    public int getPositionOfEntry(int index) {
        int position = 0;
        for (int i = 0; i < index && i < timeline.size(); i++) {
            position += timeline.get(i).getCount();
        }
        return position;
    }

    /**
     * Jumps to the entry at the given index; an index outside the timeline does nothing.
     */
    public void navigateTo(int index) {
        if (index < 0 || index >= timeline.size()) {
            return;
        }
        if (timelineMetrics != null) {
            timelineMetrics.trackJump();
        }
        if (onNavigateListener != null) {
            onNavigateListener.onNavigate(getPositionOfEntry(index));
        }
    }
}
