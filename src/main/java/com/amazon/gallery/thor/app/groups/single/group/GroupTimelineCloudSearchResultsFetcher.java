/*
 * Turns paged cloud search results for a group into timeline rows, each covering a run of
 * consecutive items with one date value and one sharer. When a page is built, its cursor is walked
 * once and the runs are stored under keys of event id, date and sharer. getCachedTimelineEntries
 * then walks the cached pages in order, merges a page's first entry into the previous page's last
 * one when their day and members match, and renumbers event ids across pages. The ordered result
 * is written to a MatrixCursor with date, count, sort name, comma-joined owners and event id
 * columns.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineCloudSearchResultsFetcher.GroupTimelineCloudSearchResultsPage.GroupTimelineKey;
import com.amazon.gallery.thor.dagger.Injector;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Ordering;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GroupTimelineCloudSearchResultsFetcher extends GroupSearchResultsFetcher
{
    /**
     * Column order of the cursor built by TimelineToCursorConverter; each row it adds lists its
     * values in exactly this order.
     */
    public static final String[] TIMELINE_CURSOR_PROJECTION = new String[]{
            "date",
            "count",
            "sort",
            "owners",
            "eventId"
    };

    /**
     * One Calendar from the default locale and zone, shared by every page, so dates follow the
     * device's local time zone.
     */
    public static final Calendar CALENDAR_LOCAL = Calendar.getInstance();

    public final TimelineToCursorConverter timelineToCursorConverter;

    public GroupTimelineCloudSearchResultsFetcher(Injector<CloudSearchResultsFetcher> parentFetcher, SearchConfiguration searchConfiguration, MediaItemSortType sortType, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String analyticsPageName, GroupsDAO groupsDAO) {
        super(parentFetcher, searchConfiguration, sortType, searchContext, viewType, analyticsPageName, groupsDAO);
        this.timelineToCursorConverter = new TimelineToCursorConverter();
    }

    @Override
    public CloudSearchResultsPage buildResultsPage(Cursor itemsCursor, Map<String, List<SearchAggregation>> aggregations, int pageIndex, int pageSize, long seed) {
        // Uses the fetcher's current sort type, which picks the timestamp column the page reads
        // and the order of its keys.
        return new GroupTimelineCloudSearchResultsPage(itemsCursor, aggregations, pageIndex, pageSize, seed, getSortType());
    }

    public Cursor getCachedTimelineEntries() {
        return getCachedTimelineEntries(timelineToCursorConverter, cachedPages);
    }

    public Cursor getCachedTimelineEntries(TimelineToCursorConverter timelineToCursorConverter, LinkedList<CloudSearchResultsPage> cachedPages) {
        boolean isSortASC = isSortASC(sortType);
        // For a descending sort the whole key order is reversed. Because the key already reverses
        // event ids for descending sorts, dates then run from largest to smallest while event ids
        // within one date run upward.
        TreeMap<GroupTimelineKey, TimelineEntry<MediaItem>> timelineEntries = isSortASC ? new TreeMap<>() : new TreeMap<>(Collections.reverseOrder());

        GroupTimelineCloudSearchResultsPage page;
        GroupTimelineKey prevKey = null;
        TimelineEntry<MediaItem> prevEntry = null;
        // Pages are read in cache order, so merging and event id numbering follow the order in
        // which pages were fetched.
        for (CloudSearchResultsPage cloudSearchResultsPage : cachedPages) {
            page = (GroupTimelineCloudSearchResultsPage) cloudSearchResultsPage;

            Map<GroupTimelineKey, TimelineEntry<MediaItem>> pageTimelineEntries = page.timelineEntries;
            // Sorted copy, because the page keeps its entries in a HashMap whose iteration order
            // is arbitrary.
            ImmutableSortedSet<GroupTimelineKey> pageSortedKeys = isSortASC ? ImmutableSortedSet.copyOf(pageTimelineEntries.keySet()) : ImmutableSortedSet.copyOf(Collections.reverseOrder(), pageTimelineEntries.keySet());

            // Only the first entry of a page may be merged into the last entry of the previous page.
            boolean isPrevEntryEmpty = true;
            for (GroupTimelineKey pageKey : pageSortedKeys) {
                TimelineEntry<MediaItem> pageEntry = pageTimelineEntries.get(pageKey);

                // Example: page A ends with an entry for day D shared by X with 3 items, and page
                // B starts with day D shared by X with 2 items. B's entry takes the else branch,
                // and the entry becomes one row of 5. A later entry in B with the same day and
                // sharer still starts a new row.
                if (!isPrevEntryEmpty || prevEntry == null || prevKey == null || !collectionsAreEquals(pageEntry.getGroupMembers(), prevEntry.getGroupMembers())
                        || pageEntry.getDay() != prevEntry.getDay()
                        || pageEntry.getMonth() != prevEntry.getMonth()
                        || pageEntry.getYear() != prevEntry.getYear()) {
                    // The very first entry keeps its own page id, and every later new entry takes
                    // the previous id plus one, so ids are unique and rising across all pages
                    // whatever each page's own numbering was.
                    GroupTimelineKey key = new GroupTimelineKey(prevKey != null ? prevKey.eventId + 1 : pageKey.eventId,
                            pageKey.date,
                            pageKey.sharedById,
                            isSortASC);
                    // Builds a fresh entry instead of reusing the page's, so counts added during
                    // later merges change only this copy and not the entry held by the cached
                    // page.
                    GroupMediaTimelineEntryImpl.Builder builder = new GroupMediaTimelineEntryImpl.Builder(pageEntry.getYear(),
                            pageEntry.getMonth(),
                            pageEntry.getDay(),
                            pageEntry.getCount());
                    builder.eventId(key.eventId);
                    TimelineEntry<MediaItem> groupMediaTimelineEntry = builder.build();
                    groupMediaTimelineEntry.setSortType(pageEntry.getSortType());
                    groupMediaTimelineEntry.addGroupMembers(pageEntry.getGroupMembers());

                    timelineEntries.put(key, groupMediaTimelineEntry);

                    prevKey = key;
                    prevEntry = groupMediaTimelineEntry;
                } else {
                    // The merged entry's count is the sum of both, and the new page's members are
                    // added to it.
                    prevEntry.setCount(prevEntry.getCount() + pageEntry.getCount());
                    prevEntry.addGroupMembers(pageEntry.getGroupMembers());
                }

                isPrevEntryEmpty = false;
            }
        }

        // The TreeMap's iteration order fixes the row order of the returned cursor.
        return timelineToCursorConverter.convert(timelineEntries);
    }

    public final <T> boolean collectionsAreEquals(Iterable<? extends T> iterable1, Iterable<? extends T> iterable2) {
        // Compares as multisets: order is ignored but repeats count, so [a, b] equals [b, a] but
        // not [a, a, b].
        return HashMultiset.create(iterable1).equals(HashMultiset.create(iterable2));
    }

    /**
     * Only these two types count as ascending; every other sort type, including ones added later
     * to the enum, is treated as descending.
     */
    public static boolean isSortASC(MediaItemSortType sortType) {
        switch (sortType) {
            case TIME_STAMP_ASC:
            case DATE_ADDED_TO_COLLECTION_ASC:
                return true;
            default:
                return false;
        }
    }

    /**
     * Derives its timeline entries in the constructor. sortType is assigned first because
     * timelineEntriesFromCursor reads it.
     */
    public static class GroupTimelineCloudSearchResultsPage extends CloudSearchResultsPage {
        public final MediaItemSortType sortType;
        public final Map<GroupTimelineKey, TimelineEntry<MediaItem>> timelineEntries;

        public GroupTimelineCloudSearchResultsPage(Cursor itemsCursor, Map<String, List<SearchAggregation>> filterCounts, int pageIndex, int expectedNumItems, long seed, MediaItemSortType sortType) {
            super(itemsCursor, filterCounts, pageIndex, expectedNumItems, seed);
            this.sortType = sortType;
            this.timelineEntries = timelineEntriesFromCursor(itemsCursor);
        }

        public final Map<GroupTimelineKey, TimelineEntry<MediaItem>> timelineEntriesFromCursor(Cursor itemsCursor) {
            Map<GroupTimelineKey, TimelineEntry<MediaItem>> groupEntries = new HashMap<>();
            // A null or exhausted cursor gives an empty map. The loop calls moveToNext before each
            // read, so it expects the cursor to sit before its first row.
            if (itemsCursor != null && !itemsCursor.isAfterLast()) {

                String currentSharedById;
                String prevSharedById = null;
                int currentDate;
                int prevDate = -1;
                int eventId = 0;
                int count = 0;

                int sharedByIndex = itemsCursor.getColumnIndex("shared_by_id");
                // Date-added sorts group by the date_added column, and every other sort groups by
                // time_stamp.
                int timeStampIndex = (MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC.equals(sortType) || MediaItemSortType.DATE_ADDED_TO_COLLECTION_ASC.equals(sortType))
                        ? itemsCursor.getColumnIndex("date_added")
                        : itemsCursor.getColumnIndex("time_stamp");
                boolean isSortASC = isSortASC(sortType);

                while (itemsCursor.moveToNext()) {
                    long timeStamp = itemsCursor.getLong(timeStampIndex);
                    // The raw millisecond timestamp is converted with the shared local calendar
                    // into the integer date used as the row key.
                    currentDate = TimelineUtils.getFormattedTimeFromMs(timeStamp, CALENDAR_LOCAL);
                    currentSharedById = itemsCursor.getString(sharedByIndex);

                    // Example: rows (D1,A), (D1,A), (D1,B), (D2,B) give (id 0, D1, A, 2) when B
                    // appears and (id 1, D1, B, 1) when D2 appears. After the loop, (id 2, D2, B,
                    // 1) is added. The count > 0 test skips the first row, where the previous
                    // values are only placeholders.
                    if ((prevDate != currentDate || !Objects.equal(prevSharedById, currentSharedById)) && count > 0) {
                        createOrUpdateTimelineEntry(groupEntries, prevDate, count, prevSharedById, eventId++, isSortASC);
                        count = 0;
                    }
                    prevSharedById = currentSharedById;
                    prevDate = currentDate;
                    count++;
                }

                // Adds the last run, which the loop never writes because it writes a run only when
                // the next one begins.
                if (count > 0) {
                    createOrUpdateTimelineEntry(groupEntries, prevDate, count, prevSharedById, eventId, isSortASC);
                }
            }
            return groupEntries;
        }

        /**
         * Adds the run as a new entry with the page's sort type and the sharer as its only member,
         * or folds its count and sharer into an entry with an equal key.
         */
        public final void createOrUpdateTimelineEntry(Map<GroupTimelineKey, TimelineEntry<MediaItem>> groupEntries, int date, int count, String sharedById, int eventId, boolean isSortASC) {
            GroupTimelineKey key = new GroupTimelineKey(eventId, date, sharedById, isSortASC);
            TimelineEntry<MediaItem> existingEntry = groupEntries.get(key);
            if (existingEntry == null) {
                TimelineEntry<MediaItem> timelineEntry = TimelineUtils.getGroupMediaTimelineEntry(date, count, eventId);
                timelineEntry.setSortType(sortType);
                timelineEntry.addGroupMembers(Collections.singletonList(sharedById));
                groupEntries.put(key, timelineEntry);
            } else {
                existingEntry.addGroupMembers(Collections.singletonList(sharedById));
                existingEntry.setCount(existingEntry.getCount() + count);
            }
        }

        /**
         * Orders by date, then by event id (rising for ascending sorts and falling otherwise),
         * then by sharer. equals and hashCode ignore isSortASC, so two keys that differ only in
         * direction count as equal in a HashMap.
         */
        public static class GroupTimelineKey implements Comparable<GroupTimelineKey> {
            public final int eventId;
            public final int date;
            public final String sharedById;
            public final boolean isSortASC;

            public GroupTimelineKey(int eventId, int date, String sharedById, boolean isSortASC) {
                this.eventId = eventId;
                this.date = date;
                this.sharedById = sharedById;
                this.isSortASC = isSortASC;
            }

            @Override
            public int compareTo(GroupTimelineKey other) {
                // Example: keys (date 5, id 2) and (date 5, id 3) put id 2 first when ascending
                // and id 3 first when descending. The direction comes from the key being compared,
                // this.isSortASC.
                return ComparisonChain.start()
                        .compare(this.date, other.date)
                        .compare(this.eventId, other.eventId, isSortASC ? Ordering.natural() : Ordering.natural().reverse())
                        .compare(this.sharedById, other.sharedById)
                        .result();
            }

            @Override
            public String toString() {
                return "GroupTimelineKey{" +
                        "eventId=" + eventId +
                        ", date=" + date +
                        ", sharedById='" + sharedById + '\'' +
                        '}';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof GroupTimelineKey)) {
                    return false;
                }

                GroupTimelineKey that = (GroupTimelineKey) o;
                // A null sharer matches only another null sharer, which keeps equals consistent
                // with the zero hash that hashCode gives a null sharer.
                return eventId == that.eventId &&
                        date == that.date &&
                        (sharedById != null ? sharedById.equals(that.sharedById) : that.sharedById == null);
            }

            @Override
            public int hashCode() {
                int result = eventId;
                result = 31 * result + date;
                result = 31 * result + (sharedById == null ? 0 : sharedById.hashCode());
                return result;
            }
        }
    }

    public static class TimelineToCursorConverter {
        /**
         * Writes one row per key in the map's iteration order. The sort column holds the enum
         * name, so each entry's sort type must be a MediaItemSortType, and owners are joined with
         * commas.
         */
        public Cursor convert(Map<GroupTimelineKey, TimelineEntry<MediaItem>> timelineEntries) {
            MatrixCursor timelineCursor = new MatrixCursor(TIMELINE_CURSOR_PROJECTION);
            for (GroupTimelineKey key : timelineEntries.keySet()) {
                TimelineEntry<MediaItem> timelineEntry = timelineEntries.get(key);
                timelineCursor.addRow(new Object[]{
                        key.date,
                        timelineEntry.getCount(),
                        ((MediaItemSortType) timelineEntry.getSortType()).name(),
                        Joiner.on(",").join(timelineEntry.getGroupMembers()),
                        key.eventId
                });
            }
            return timelineCursor;
        }
    }
}
