package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.TagTimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Calendar;

/**
 * Timelines group items by day; a day is written as the number yyyyMMdd (0 for no date), which is
 * also how the database's timeline columns hold it.
 */
public final class TimelineUtils {

    private TimelineUtils() {
    }

    public static int getFormattedTimeFromMs(long timeMs) {
        return getFormattedTimeFromMs(timeMs, Calendar.getInstance());
    }

    /**
     * @return the day of the time in the calendar's zone as yyyyMMdd, or 0 for no time
     */
    public static int getFormattedTimeFromMs(long timeMs, Calendar calendar) {
        if (timeMs <= 0) {
            return 0;
        }
        calendar.setTimeInMillis(timeMs);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static TimelineEntry<MediaItem> getTimelineEntry(int formattedTime) {
        return getTimelineEntry(formattedTime, 0);
    }

    /**
     * @return the entry of the day yyyyMMdd holding count items; day 0 gives the no-date entry
     */
    public static TimelineEntry<MediaItem> getTimelineEntry(int formattedTime, int count) {
        if (formattedTime <= 0) {
            return new TimelineEntryImpl<MediaItem>(count);
        }
        return new TimelineEntryImpl.Builder(formattedTime / 10000, (formattedTime / 100) % 100 - 1, formattedTime % 100, count).build();
    }

    /**
     * The entry of one event of a group's timeline; the entry carries the event's day.
     */
    public static TimelineEntry<MediaItem> getGroupMediaTimelineEntry(int formattedTime, int count, int eventIndex) {
        return getTimelineEntry(formattedTime, count);
    }

    public static TimelineEntry<Tag> getTagTimelineEntry(int formattedTime, int count) {
        return new TagTimelineEntryImpl(formattedTime / 10000, (formattedTime / 100) % 100 - 1, formattedTime % 100, count);
    }

    /**
     * @return the entry's day as yyyyMMdd, 0 for the no-date entry
     */
    public static <T> int getTimelineTimeStamp(TimelineEntry<T> timelineEntry) {
        return (int) timelineEntry.getId();
    }

    /**
     * @return the day the item is placed on in the timeline, as yyyyMMdd
     */
    public static int getTimelineTimestamp(MediaItem mediaItem) {
        return getFormattedTimeFromMs(mediaItem.getTimestampMs());
    }

    public static int getTimelineTimestampYear(MediaItem mediaItem) {
        return getTimelineTimestamp(mediaItem) / 10000;
    }
}
