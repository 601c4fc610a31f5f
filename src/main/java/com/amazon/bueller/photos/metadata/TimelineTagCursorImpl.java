/*
 * Groups a stream of tags into month buckets, making one timeline entry for each run of
 * consecutive tags that share the year and month of their sort date. get walks the iterator once
 * and keeps the current bucket's year, month and count. It emits a bucket whenever the month
 * changes, and once more after the loop. Only adjacent tags merge, so the input must already be
 * ordered by sort date for each month to appear once.
 */
package com.amazon.bueller.photos.metadata;

import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * <p>
 *     Build the timeline from a list of tags ordered by sort date.
 * </p>
 */
public final class TimelineTagCursorImpl extends TimelineCursorQueryImpl {

    /**
     * Consumed by get, which reads it until hasNext is false, so the iterator is exhausted after
     * one call.
     */
    private final Iterator<Tag> tags;

    public TimelineTagCursorImpl(final Iterator<Tag> tags, final TimelineCursorQueryImpl.DataSet dataSet, final SortOrder sortOrder) {
        super(dataSet, sortOrder);
        this.tags = tags;
    }

    @Override
    public final List<TimelineEntry> get(final ContentCursorFactory factory) {
        final List<TimelineEntry> timelineEntries = new ArrayList<TimelineEntry>();
        final Calendar calendar = Calendar.getInstance();
        // Bucketing uses GMT, so a tag is placed by its UTC month rather than the device's local
        // month.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // -1 marks that no tag has been seen yet; a Calendar year or zero-based month never takes
        // that value.
        int currentMonth = -1;
        int currentYear = -1;
        int currentEntryCount = -1;
        while (this.tags.hasNext()) {
            final Tag tag = this.tags.next();
            calendar.setTimeInMillis(tag.getSortDateMs());
            final int tagYear = calendar.get(Calendar.YEAR);
            final int tagMonth = calendar.get(Calendar.MONTH);

            if ((currentYear == -1) || (currentMonth == -1)) {
                // handle first entry
                currentMonth = tagMonth;
                currentYear = tagYear;
                currentEntryCount = 1;
            }
            else if ((currentYear == tagYear) && (currentMonth == tagMonth)) {
                currentEntryCount++;
            }
            else {
                // The month changed, so the finished bucket is closed before a new one starts.
                // Tags in months A, A, B emit (A, 2) here and (B, 1) after the loop, while A, B, A
                // yields three entries.
                final TimelineEntry timelineEntry = createTimelineEntry(currentYear, currentMonth, currentEntryCount);
                timelineEntries.add(timelineEntry);
                currentMonth = tagMonth;
                currentYear = tagYear;
                currentEntryCount = 1;
            }
        }
        if (currentEntryCount != -1) {
            timelineEntries.add(createTimelineEntry(currentYear, currentMonth, currentEntryCount));
        }
        return timelineEntries;
    }

    private static TimelineEntry createTimelineEntry(final int year, final int month, final int count) {
        return new TimelineEntryImpl(year, month, count);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean result = true;
        if ((this != o)) {
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {

                final TimelineTagCursorImpl that = (TimelineTagCursorImpl) o;

                result = ((this.tags == null ? that.tags == null : this.tags.equals(that.tags)));

            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return ((this.tags == null) ? 0 : this.tags.hashCode());
    }
}
