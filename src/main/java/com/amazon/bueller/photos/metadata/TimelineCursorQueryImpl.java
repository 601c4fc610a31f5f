/*
 * Describes one timeline request by its data set and sort order, and turns it into a list of
 * year-month entries with item counts. get picks one of ContentCursorFactory's timeline builders
 * from the sort order and data set, reads the label and count columns of each grouped row, and
 * converts each label into a TimelineEntryImpl. equals and hashCode compare only those two fields,
 * which lets TimelineCursorModel use instances as cache keys.
 */
package com.amazon.bueller.photos.metadata;

import android.database.Cursor;

import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.TimelineQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents a query on the timeline of a Dataset. The timeline is built from the
 * given Dataset and the sortDate based on which it was queried for.
 */
public class TimelineCursorQueryImpl implements TimelineQuery {

    private static final String TAG = TimelineCursorQueryImpl.class.getName();

    /**
     * FAVORITES and FAVORITED_MEDIA select the same query, and ALBUM is served only under the tag
     * sort order.
     */
    public enum DataSet {
        ALL,
        VIDEO,
        ALBUM,
        FAVORITES,
        FAVORITED_MEDIA,
        FAVORITED_VIDEOS,
    }

    private DataSet dataSet;
    private SortOrder sortOrder;

    /**
     * Create a query on the given dataset with the given sortOrder.
     *
     * @param dataSet   the dataset
     * @param sortOrder the sortDate
     */
    public TimelineCursorQueryImpl(final DataSet dataSet, final SortOrder sortOrder) {
        this.dataSet = dataSet;
        this.sortOrder = sortOrder;
    }

    /**
     * Execute this query on the given {@code ContentCursorFactory}.
     *
     * @param factory the factory that builds the cursor for the query
     * @return the list of entries
     */
    public List<TimelineEntry> get(final ContentCursorFactory factory) {
        Cursor cursor = null;
        try {
            // The sort order is matched by equals against three known values. Any other sort order
            // leaves the cursor null and yields an empty list.
            if (sortOrder.equals(SortOrderManager.MediaSortOrder.DATE_TAKEN_DESC.getSortOrder())) {
                switch (dataSet) {
                    case ALL:
                        cursor = factory.buildCursorForAllTimelineContentDates(sortOrder,
                                FilterManager.FilterOptions.NO_FILTER);
                        break;
                    case VIDEO:
                        cursor = factory.buildCursorForVideoTimelineContentDates(sortOrder,
                                FilterManager.FilterOptions.NO_FILTER);
                        break;
                    // Both favorites data sets map to all images and videos with the favorites
                    // filter.
                    case FAVORITES:
                    case FAVORITED_MEDIA:
                        cursor = factory.buildCursorForAllTimelineContentDates(sortOrder,
                                FilterManager.FilterOptions.FAVORITES_FILTER);
                        break;
                    case FAVORITED_VIDEOS:
                        cursor = factory.buildCursorForVideoTimelineContentDates(sortOrder,
                                FilterManager.FilterOptions.FAVORITES_FILTER);
                        break;
                    // ALBUM reaches this default under a media sort order; it is logged and the
                    // result is an empty list.
                    default:
                        GLogger.e(TAG, "Unsupported DataSet for the Timeline query with sort date %s.",
                                sortOrder);
                }
            } else if (sortOrder.equals(SortOrderManager.MediaSortOrder.DATE_UPLOADED_DESC.getSortOrder())) {
                switch (dataSet) {
                    case ALL:
                        cursor = factory.buildCursorForAllTimelineUploadedDates(sortOrder,
                                FilterManager.FilterOptions.NO_FILTER);
                        break;
                    case VIDEO:
                        cursor = factory.buildCursorForVideoTimelineUploadedDates(sortOrder,
                                FilterManager.FilterOptions.NO_FILTER);
                        break;
                    case FAVORITES:
                    case FAVORITED_MEDIA:
                        cursor = factory.buildCursorForAllTimelineUploadedDates(sortOrder,
                                FilterManager.FilterOptions.FAVORITES_FILTER);
                        break;
                    case FAVORITED_VIDEOS:
                        cursor = factory.buildCursorForVideoTimelineUploadedDates(sortOrder,
                                FilterManager.FilterOptions.FAVORITES_FILTER);
                        break;
                    default:
                        GLogger.e(TAG, "Unsupported DataSet for the Timeline query with sort date %s.",
                                sortOrder);
                }
            } else if (sortOrder.equals(SortOrderManager.TagSortOrder.SORT_DATE_DESCENDING.getSortOrder())) {
                // Only ALBUM is served under the tag sort order; other data sets fall through with
                // no log.
                if (dataSet == DataSet.ALBUM) {
                    cursor = factory.buildCursorForAllTagsTimelineSortDates(sortOrder);
                }
            }
            // A null cursor covers unmatched combinations as well as the factory's
            // unregistered-account and remote-error cases.
            if (cursor == null) {
                return Collections.emptyList();
            }

            // The row count sizes the list: one entry per year-month bucket.
            List<TimelineEntry> entryList = new ArrayList<TimelineEntry>(cursor.getCount());
            TimelineEntryImpl entry;
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs
            // and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Columns are looked up by name on each row; label and count are the aliases
                // defined in the timeline projection.
                String dateLabel = cursor.getString(cursor.getColumnIndex("label"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));

                // The 0000-00 bucket, which holds null and epoch dates, becomes an entry with only
                // a count.
                if (dateLabel.equals("0000-00")) {
                    entry = new TimelineEntryImpl(count);
                } else {
                    // A label such as 2015-06 splits into year 2015 and month 6, stored as 5 after
                    // subtracting one, so months here are zero-based.
                    String[] dateSplit = dateLabel.split("-");
                    int year = Integer.parseInt(dateSplit[0]);
                    int month = Integer.parseInt(dateSplit[1]) - 1;
                    entry = new TimelineEntryImpl(year, month, count);
                }

                entryList.add(entry);
                cursor.moveToNext();
            }

            return entryList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimelineCursorQueryImpl that = (TimelineCursorQueryImpl) o;

        // Null-safe comparison: two null data sets count as equal.
        if (dataSet != null ? !dataSet.equals(that.dataSet) : that.dataSet != null) {
            return false;
        }
        if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Without a dataSet the hash is 0, whatever the sortOrder
        int result = 0;
        if (dataSet != null) {
            // Equal queries share both fields, so they hash alike, as a map key requires. For
            // example, a null sortOrder contributes 0, leaving 31 times the data set's hash.
            result = 31 * dataSet.hashCode() + (sortOrder != null ? sortOrder.hashCode() : 0);
        }
        return result;
    }
}
