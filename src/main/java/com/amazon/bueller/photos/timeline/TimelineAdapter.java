/*
 * An adapter for the year timeline, where each row is one TimelineYear with its months built from
 * a GalleryData timeline. updateTimeline converts the data into years, and setTimelineLabel binds
 * a year to a row. setHighlightedItem asks each row to compare itself with highlightedYear and
 * highlightedMonth. Callers set those through the update methods and can check first with
 * shouldUpdateHighlightedYearAndMonth.
 */
package com.amazon.bueller.photos.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter<T> extends GenericTimelineAdapter<T> {
    /**
     * This is null until a timeline is loaded, and getItemCount then reports 0.
     */
    public List<TimelineYear> timelineYears;
    public int highlightedYear;
    public int highlightedMonth;


    public TimelineAdapter(TimelineEventListener listener) {
        super(listener);
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item, parent, false);
        return new TimelineViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return timelineYears != null ? timelineYears.size() : 0;
    }

    @Override
    public void updateTimeline(GalleryData<T> data) {
        this.timelineYears = convertDataToTimelineYears(data, true);
    }

    /**
     * Entries are walked in order, and a new TimelineYear starts whenever the year changes, so
     * each year appears once only if entries are grouped by year. Example: (year A, month 5, count
     * 3), (A, 4, 2), (B, 11, 4) gives year A with month 5 at grid 0, expanded 0 and month 4 at
     * grid 3, expanded 1. Year B then gets month 11 at grid 5, expanded 0.
     */
    public List<TimelineYear> convertDataToTimelineYears(GalleryData<T> data, boolean generateMonths) {
        if (data.getTimeline() == null) {
            return null;
        }

        final List<TimelineYear> timelineYears = new ArrayList<>();
        // This is the sum of the counts of earlier dated entries, which is the grid index of the
        // current entry's first item.
        int posInGridView = 0;
        int posInExpandedView = -1;
        // The sentinel year -1 makes the first dated entry with any real year start a new year.
        TimelineYear timelineYear = new TimelineYear(-1);
        for (TimelineEntry timelineEntry : data.getTimeline()) {
            // Undated entries are skipped and their counts are not added, so grid positions count
            // dated items only.
            if (timelineEntry.isNoDate()) {
                continue;
            }

            if (timelineEntry.getYear() != timelineYear.getYear()) {
                timelineYear = new TimelineYear(timelineEntry.getYear());
                timelineYears.add(timelineYear);
                posInExpandedView = 0;
            }

            // When generateMonths is false, years are built with empty month lists.
            if (generateMonths) {
                TimelineMonth timelineMonth = timelineYear.getTimelineMonth(timelineEntry.getMonth());
                // A month repeated within a year is added only once, but its count still advances
                // the grid position.
                if (timelineMonth == null) {
                    timelineYear.addMonth(timelineEntry.getMonth(), posInExpandedView++, posInGridView);
                }
            }

            posInGridView += timelineEntry.getCount();
        }
        return timelineYears;
    }

    @Override
    public void setTimelineLabel(GenericTimelineViewHolder viewHolder, int pos) {
        final TimelineYear timelineYear = timelineYears.get(pos);
        viewHolder.setText(String.valueOf(timelineYear.getYear()));
        ((TimelineViewHolder) viewHolder).updateTimelineYear(timelineYear);
    }

    @Override
    public void setHighlightedItem(GenericTimelineViewHolder viewHolder) {
        ((TimelineViewHolder) viewHolder).setupHighlightedViews(highlightedYear, highlightedMonth);
    }

    public void updateHighlightedYear(int year) {
        this.highlightedYear = year;
    }

    public void updateHighlightedMonth(int month) {
        this.highlightedMonth = month;
    }

    public boolean shouldUpdateHighlightedYearAndMonth(int year, int month) {
        // Returns true if either the year or the month differs from what is currently highlighted.
        return year != highlightedYear || month != highlightedMonth;
    }
}
