package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.model.TagTimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Implementation of {@link GroupTagSearchResultsFetcher} to support building a timeline for a sorted list of tags.
 * <p>
 * We use the cursor loaded from the {@link GroupTagSearchResultsProviderHelper}s {@link
 * GroupTagSearchResultsProviderHelper#provideData} to create an
 * aggregate list of {@link TimelineEntry}s.
 * To identify which tags belong to which month we derive a timestamp of the form YYYYMM from either the
 * date_created field in the case of reverse chronological sorting {@link
 * TagSortType#DATE_DESC} or from the time_stamp field for the other modes of sorting.
 * </p>
 */
public class GroupTagTimelineSearchResultsFetcher extends GroupTagSearchResultsFetcher {

    /**
     * Shared by every fetcher and page and passed to the formatter on each row, so concurrent use
     * from different threads would share one Calendar's state.
     */
    public static final Calendar CALENDAR_LOCAL = Calendar.getInstance();
    public static final String[] TIMELINE_CURSOR_PROJECTION = new String[]{"date", "count", "sort"};

    public GroupTagTimelineSearchResultsFetcher(TagSortType sortType, SearchContext searchContext, String groupId) {
        super(sortType, searchContext, groupId);
    }

    @Override
    public TagSearchResultPage buildResultsPage(Cursor cursor, int offset, int count, long refreshCursorTime) {
        return new TagTimelineSearchResultsPage(cursor, offset, count, refreshCursorTime, getSortType());
    }

    public Cursor getCachedTimelineEntries() {
        // TreeMap preserving reverse chronological order of time entries identified by timestamp of the form YYYYMM
        final TreeMap<Integer, TimelineEntry<Tag>> timelineEntries = new TreeMap<>((month1, month2) -> month2 - month1);

        // add all timeline entries from all the cached pages of the result set to the timeline.
        for (TagSearchResultPage tagSearchResultPage : cachedPages) {
            final Map<Integer, TimelineEntry<Tag>> pageEntries =
                    ((TagTimelineSearchResultsPage) tagSearchResultPage).timelineEntries;

            // Months that appear in several cached pages are merged by summing counts, so a month
            // split across a page boundary becomes one timeline row.
            for (Integer month : pageEntries.keySet()) {
                final TimelineEntry<Tag> pageEntry = pageEntries.get(month);
                final TimelineEntry timelineEntry = timelineEntries.get(month);

                if (timelineEntry != null) {
                    timelineEntry.setCount(timelineEntry.getCount() + pageEntry.getCount());
                } else {
                    // A fresh entry is built instead of storing pageEntry, so adding counts later
                    // never changes the page's own map.
                    final TimelineEntry<Tag> newTimelineEntry = new TagTimelineEntryImpl(pageEntry.getYear(),
                            pageEntry.getMonth(), pageEntry.getDay(), pageEntry.getCount());
                    newTimelineEntry.setSortType(pageEntry.getSortType());
                    timelineEntries.put(month, newTimelineEntry);
                }
            }
        }

        // convert timeline map to a valid cursor for building the timeline
        final MatrixCursor timelineEntriesCursor = new MatrixCursor(TIMELINE_CURSOR_PROJECTION);

        // Rows come out in the TreeMap's descending order, which is the order the timeline is
        // built in.
        for (Integer formattedDate : timelineEntries.keySet()) {
            final TimelineEntry timelineEntry = timelineEntries.get(formattedDate);
            // Throws if an entry has no sort type; every entry built here gets one copied from a
            // page entry.
            final String sortType = ((TagSortType) timelineEntry.getSortType()).name();
            timelineEntriesCursor.addRow(new Object[]{formattedDate, timelineEntry.getCount(), sortType});
        }

        return timelineEntriesCursor;
    }

    public static class TagTimelineSearchResultsPage extends TagSearchResultPage {
        public final Map<Integer, TimelineEntry<Tag>> timelineEntries;
        public final TagSortType sortType;

        public TagTimelineSearchResultsPage(Cursor cursor, int offset, int limitCount, long refreshCursorTime,
                                     TagSortType sortType) {
            super(cursor, offset, limitCount, refreshCursorTime);
            this.sortType = sortType;
            timelineEntries = getTimelineEntriesFromCursor(cursor);
        }

        /**
         * Reads from the cursor's current position onward and leaves it after the last row, so
         * callers must reposition it before reading again.
         */
        public final Map<Integer, TimelineEntry<Tag>> getTimelineEntriesFromCursor(Cursor cursor) {
            final HashMap<Integer, TimelineEntry<Tag>> newEntries = new HashMap<>();

            // An empty or exhausted cursor yields an empty map rather than an exception.
            if (cursor != null && !cursor.isAfterLast()) {
                // DATE_DESC buckets by date_created and every other sort type by time_stamp; the
                // bucketing only works if the cursor is sorted on that same column.
                final int timestampIndex =
                        TagSortType.DATE_DESC.equals(sortType) ? cursor.getColumnIndex("date_created") :
                                cursor.getColumnIndex("time_stamp");
                int formattedTime = -1;
                int previousFormattedTime;
                long timestamp;
                long previousTimestamp = -1;
                int count = 0;

                while (cursor.moveToNext()) {
                    // node tags are sorted by timestamp so this creates contiguous month buckets
                    timestamp = cursor.getLong(timestampIndex);
                    // create a number of the form YYYYMM for a month in question; this will be our timeline time
                    previousFormattedTime = formattedTime;
                    formattedTime = TimelineUtils.getFormattedTimeFromMs(timestamp, CALENDAR_LOCAL);

                    // A month change flushes the count gathered so far under the previous month's
                    // key. The count > 0 check skips the first row, where previousTimestamp is
                    // still -1.
                    if (!DateUtils.isSameMonth(previousTimestamp, timestamp, TimeZone.getDefault()) && count > 0) {
                        createOrUpdateTimelineEntry(newEntries, previousFormattedTime, count);
                        count = 0;
                    }

                    count++;
                    previousTimestamp = timestamp;

                }

                // if we still have a valid cached timeline entry not added or updated, add it now.
                if (count > 0) {
                    // Flushes the last run, which no month change follows.
                    createOrUpdateTimelineEntry(newEntries, formattedTime, count);
                }

            }
            return newEntries;
        }

        /**
         * Adds to an existing month instead of replacing it, so rows of one month that are not
         * contiguous are still counted together.
         */
        public final void createOrUpdateTimelineEntry(Map<Integer, TimelineEntry<Tag>> timelineEntries, int formattedTime,
                                                 int count) {
            TimelineEntry<Tag> timelineEntry = timelineEntries.get(formattedTime);
            if (timelineEntry == null) {
                timelineEntry = TimelineUtils.getTagTimelineEntry(formattedTime, count);
                timelineEntry.setSortType(sortType);
                timelineEntries.put(formattedTime, timelineEntry);
            } else {
                timelineEntry.setCount(timelineEntry.getCount() + count);
            }
        }
    }
}
