/*
 * Builds per-date timeline summaries from cloud search results and serves them as a cursor. Each
 * results page this fetcher builds is a TimelineCloudSearchResultsPage, which walks the page's
 * media cursor once. It tallies items by formatted date key, splitting the counts into the user's
 * own items, family items and the owners seen. getCachedTimelineEntries then merges the entries of
 * every page in the inherited cachedPages by date key. It emits one row per key in descending key
 * order.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.data.model.TimelineUtils;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TimelineCloudSearchResultsFetcher extends CloudSearchResultsFetcher {

    /**
     * Supplies the self id that each page uses to decide which family-owned items count as the
     * user's own.
     */
    public final FamilySharedPrefs familySharedPrefs;

    /**
     * The column order must match the row arrays built in getCachedTimelineEntries. The date
     * column holds the integer date key.
     */
    public static final String[] TIMELINE_CURSOR_PROJECTION = {
            "date",
            "count",
            "sort",
            "owners",
            "count_your_not_in_family",
            "count_your_total",
            "count_family_total"
    };

    public TimelineCloudSearchResultsFetcher(AppComponent appComponent,
                                             SearchConfiguration config,
                                             MediaItemSortType sortType, SearchContext context,
                                             SearchProviderContract.SearchViewType viewType,
                                             FamilySharedPrefs familySharedPrefs,
                                             String sessionId) {
        super(appComponent, config, sortType, context, viewType, sessionId);
        this.familySharedPrefs = familySharedPrefs;
    }

    @Override
    public CloudSearchResultsPage buildResultsPage(Cursor cursor,
                                                      Map<String, List<SearchAggregation>> aggregationInfo,
                                                      int expectedCount, int offset,
                                                      long minDeletionDetectionTime) {
        // The sort type and self id are captured when each page is built, so a page keeps the
        // values that were in force at that time.
        return new TimelineCloudSearchResultsPage(cursor, aggregationInfo, expectedCount, offset,
                minDeletionDetectionTime, getSortType(), familySharedPrefs.getSelfId());
    }

    public Cursor getCachedTimelineEntries() {
        // Newest dates first
        TreeMap<Integer, TimelineEntry<MediaItem>> timelineEntryMap =
                new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Subtracting lhs from rhs orders the keys from largest to smallest.
                return rhs - lhs;
            }
        });

        // Pages are merged by date key, so a date split across two pages becomes one row with
        // summed counts. For example, 30 items on one page plus 20 on the next gives a row count
        // of 50.
        for (CloudSearchResultsPage resultsPage : cachedPages) {
            TimelineCloudSearchResultsPage tlPage = (TimelineCloudSearchResultsPage) resultsPage;
            Map<Integer, TimelineEntry<MediaItem>> tlEntryMap = tlPage.timelineEntries;
            Set<Integer> keys = tlEntryMap.keySet();
            for (Integer key : keys) {
                TimelineEntry<MediaItem> myTimelineEntry = tlEntryMap.get(key);
                TimelineEntry<MediaItem> activeEntry = timelineEntryMap.get(key);
                if (activeEntry != null) {
                    activeEntry.setCount(activeEntry.getCount() + myTimelineEntry.getCount());
                    activeEntry.setYourItemsNotInFamilyCount(activeEntry
                            .getYourItemsNotInFamilyCount() + myTimelineEntry
                            .getYourItemsNotInFamilyCount());
                    activeEntry.setTotalYourItemsCount(activeEntry
                            .getTotalYourItemsCount() + myTimelineEntry.getTotalYourItemsCount());
                    activeEntry.setTotalFamilyItemsCount(activeEntry.getTotalFamilyItemsCount()
                            + myTimelineEntry.getTotalFamilyItemsCount());
                    activeEntry.addFamilyMembers(myTimelineEntry.getFamilyMembers());
                } else {
                    // A fresh entry is built from the page entry's values instead of storing the
                    // page entry itself. Later sums therefore never change a cached page's own
                    // totals, and repeated calls return the same numbers.
                    activeEntry = new TimelineEntryImpl.Builder(myTimelineEntry.getYear(),
                            myTimelineEntry.getMonth(), myTimelineEntry.getDay(), myTimelineEntry.getCount()).build();
                    activeEntry.setSortType(myTimelineEntry.getSortType());
                    activeEntry.addFamilyMembers(myTimelineEntry.getFamilyMembers());
                    activeEntry.setYourItemsNotInFamilyCount(myTimelineEntry
                            .getYourItemsNotInFamilyCount());
                    activeEntry.setTotalYourItemsCount(myTimelineEntry.getTotalYourItemsCount());
                    activeEntry.setTotalFamilyItemsCount(myTimelineEntry
                            .getTotalFamilyItemsCount());

                    timelineEntryMap.put(key, activeEntry);
                }
            }
        }

        MatrixCursor timelineCursor = new MatrixCursor(TIMELINE_CURSOR_PROJECTION);
        Set<Integer> keys = timelineEntryMap.keySet();
        for (Integer key : keys) {
            TimelineEntry<MediaItem> timelineEntry = timelineEntryMap.get(key);
            // The sort type is cast to MediaItemSortType to write its name. The family member ids
            // are written as one comma-separated string.
            timelineCursor.addRow(new Object[]{
                    key,
                    timelineEntry.getCount(),
                    ((MediaItemSortType) timelineEntry.getSortType()).name(),
                    Joiner.on(",").join(timelineEntry.getFamilyMembers()),
                    timelineEntry.getYourItemsNotInFamilyCount(),
                    timelineEntry.getTotalYourItemsCount(),
                    timelineEntry.getTotalFamilyItemsCount()
            });
        }
        return timelineCursor;
    }

    /**
     * Holds the timeline entries for one page's media rows. They are computed once, in the
     * constructor.
     */
    public static class TimelineCloudSearchResultsPage extends CloudSearchResultsPage {
        public final Map<Integer, TimelineEntry<MediaItem>> timelineEntries;
        public final MediaItemSortType sortType;

        public TimelineCloudSearchResultsPage(Cursor resultsCursor,
                                              Map<String, List<SearchAggregation>> aggregationInfo,
                                              int expectedCount, int offset,
                                              long minDeletionDetectionTime,
                                              MediaItemSortType sortType, int ownerId) {
            super(resultsCursor, aggregationInfo, expectedCount, offset, minDeletionDetectionTime);
            // sortType must be assigned before the scan, because the scan reads it to choose the
            // date column and stamps it on each entry.
            this.sortType = sortType;
            timelineEntries = getTimelineEntriesFromMediaItemCursor(resultsCursor, ownerId);
        }

        public final Map<Integer, TimelineEntry<MediaItem>> getTimelineEntriesFromMediaItemCursor(
                Cursor resultsCursor, int ownerId) {
            Map<Integer, TimelineEntry<MediaItem>> timelineEntries = new HashMap<>();
            // A null cursor, or one already past its last row, yields an empty map. Otherwise the
            // scan moves the cursor from its current position to its end.
            if (resultsCursor != null && !resultsCursor.isAfterLast()) {
                // The two date-added sorts group rows by the date_added column; every other sort
                // groups by time_stamp.
                int dateColumnIndex = MediaItemSortType.DATE_ADDED_DESC.equals(sortType)
                        || MediaItemSortType.DATE_ADDED_ASC.equals(sortType)
                        ? resultsCursor.getColumnIndex("date_added")
                        : resultsCursor.getColumnIndex("time_stamp");
                int archiveOwnerColumnIndex = resultsCursor.getColumnIndex(
                        "family_archive_owner");
                // A value of -1 means no group has started yet. Together with count being 0, it
                // keeps the first row from flushing an empty group.
                int currentYearMonthDay = -1;
                int count = 0;
                int yourItemsNotInFamilyCount = 0;
                int totalYourItemsCount = 0;
                int totalFamilyItemsCount = 0;

                List<Integer> familyMembers = new ArrayList<>();
                while (resultsCursor.moveToNext()) {
                    int yearMonthDay = TimelineUtils.getFormattedTimeFromMs(resultsCursor
                            .getLong(dateColumnIndex));
                    int archiveOwner = resultsCursor.getInt(archiveOwnerColumnIndex);

                    // Running totals are flushed and reset whenever the date key changes. If a key
                    // comes back later in the page, createOrUpdateTimelineEntry adds to its
                    // existing entry rather than replacing it.
                    if (currentYearMonthDay != yearMonthDay && count > 0) {
                        createOrUpdateTimelineEntry(timelineEntries, currentYearMonthDay,
                                count, familyMembers, yourItemsNotInFamilyCount,
                                totalYourItemsCount, totalFamilyItemsCount);
                        familyMembers.clear();
                        count = 0;
                        yourItemsNotInFamilyCount = 0;
                        totalYourItemsCount = 0;
                        totalFamilyItemsCount = 0;
                    }
                    currentYearMonthDay = yearMonthDay;
                    // Example with ownerId 7 and rows owned by -1, 7 and 9 on one date: count 3,
                    // your-not-in-family 1, your total 2, family total 2, and members 7 and 9.
                    if (archiveOwner != -1) {
                        familyMembers.add(archiveOwner);
                    }

                    // -1 means the item has no family archive owner and belongs to the user only
                    if (archiveOwner == -1) {
                        yourItemsNotInFamilyCount ++;
                        totalYourItemsCount ++;
                    } else {
                        if (archiveOwner == ownerId) {
                            totalYourItemsCount ++;
                        }
                        totalFamilyItemsCount ++;
                    }
                    count++;
                }
                // Flushes the last group, which the check inside the loop never reaches because
                // that check only fires when the key changes.
                if (count > 0) {
                    createOrUpdateTimelineEntry(timelineEntries, currentYearMonthDay,
                            count, familyMembers, yourItemsNotInFamilyCount,
                            totalYourItemsCount, totalFamilyItemsCount);
                }
            }

            return timelineEntries;
        }

        /**
         * A new entry takes the running totals as they are. An existing entry for the same key has
         * each total added to it, so a date gets the same totals whether its rows came in one run
         * or in several.
         */
        public final void createOrUpdateTimelineEntry(Map<Integer, TimelineEntry<MediaItem>>
                                                         timelineEntries, int timeStamp,
                                                 int count, List<Integer> familyMembers,
                                                 int yourItemsNotInFamilyCount,
                                                 int totalYourItems, int totalFamilyItems) {
            TimelineEntry<MediaItem> entry = timelineEntries.get(timeStamp);
            if (entry == null) {
                entry = TimelineUtils.getTimelineEntry(timeStamp, count);
                entry.setSortType(sortType);
                entry.addFamilyMembers(familyMembers);
                entry.setYourItemsNotInFamilyCount(yourItemsNotInFamilyCount);
                entry.setTotalYourItemsCount(totalYourItems);
                entry.setTotalFamilyItemsCount(totalFamilyItems);
                timelineEntries.put(timeStamp, entry);
            } else {
                entry.addFamilyMembers(familyMembers);
                entry.setCount(entry.getCount() + count);
                entry.setYourItemsNotInFamilyCount(entry.getYourItemsNotInFamilyCount()
                        + yourItemsNotInFamilyCount);
                entry.setTotalYourItemsCount(entry.getTotalYourItemsCount() + totalYourItems);
                entry.setTotalFamilyItemsCount(entry.getTotalFamilyItemsCount() + totalFamilyItems);
            }

        }
    }
}
