/*
 * Identifies a timeline day by day, month and year. equals and hashCode ignore timelineTimestamp,
 * so two instances with different timestamp strings count as the same map key. fromTimelineEntry
 * adds one to the entry's month, so an entry month of 3 is stored as 4.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.model.TimelineEntry;

/**
 * Represents the timeline header of a group of media items, for the purposes of identification
 * within a selection.  This class supports comparison against all other CommonTimelines.
 */
public class CommonTimeline {
    public final int day;
    public final int month;
    public final int year;
    /**
     * Passed unchanged by the resolver into the IN (...) list of its SQL clause.
     */
    public final String timelineTimestamp;

    public boolean canEqual(final Object other) {
        return other instanceof CommonTimeline;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTimeline)) return false;
        final CommonTimeline other = (CommonTimeline)o;
        // Equality needs both sides to accept each other through canEqual, so a subclass
        // overriding it can refuse to equal a plain CommonTimeline.
        if (!other.canEqual((Object)this)) return false;
        if (this.day != other.day) return false;
        if (this.month != other.month) return false;
        if (this.year != other.year) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // E.g. day 3, month 4, year 2020 gives ((1*59+3)*59+4)*59+2020 = 218078.
        result = result * PRIME + this.day;
        result = result * PRIME + this.month;
        result = result * PRIME + this.year;
        return result;
    }

    public CommonTimeline(final int day, final int month, final int year, final String timelineTimestamp) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.timelineTimestamp = timelineTimestamp;
    }

    public String getTimelineTimestamp() {
        return this.timelineTimestamp;
    }

    public static <T> CommonTimeline fromTimelineEntry(TimelineEntry<T> timelineEntry) {
        return new CommonTimeline(timelineEntry.getDay(),
                timelineEntry.getMonth() + 1,
                timelineEntry.getYear(),
                String.valueOf(TimelineUtils.getTimelineTimeStamp(timelineEntry)));
    }


}
