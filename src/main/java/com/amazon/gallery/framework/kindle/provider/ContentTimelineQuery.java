package com.amazon.gallery.framework.kindle.provider;

import android.database.Cursor;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.model.TimelineEntryImpl;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.TimelineQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The year and month timeline of a query of media items or tags: the query's items in its own
 * order, each run of one month of the date the order sorts by counted as one entry, so that the
 * entries' counts add up to the items' positions in the grid. Items without that date make the
 * no-date entry. An order by name or a random one has no timeline.
 */
public class ContentTimelineQuery<T> implements TimelineQuery<T> {

    private final ContentConfiguration<T> configuration;

    public ContentTimelineQuery(final ContentConfiguration<T> configuration) {
        this.configuration = configuration;
    }

    @Override
    public List<TimelineEntry<T>> get(final GalleryDBConnectionManager connectionManager) {
        final List<TimelineEntry<T>> timeline = new ArrayList<>();
        if (configuration.getSortType() == null || configuration.getContentUri() == null) {
            return timeline;
        }
        final SortOrder sortOrder = configuration.getSortType().getSortOrder();
        final String dateColumn = sortOrder.getClauses().get(0).getColumn();
        final SortOrder.Order order = sortOrder.getClauses().get(0).getOrder();
        if (SortOrder.RANDOM_ORDER.equals(sortOrder) || dateColumn.endsWith(")")
                || (order != SortOrder.Order.ASC && order != SortOrder.Order.DESC)) {
            return timeline;
        }
        final Cursor cursor = PhotosApplication.getAppComponent().getAppContext().getContentResolver().query(
                configuration.getContentUri(), new String[] {dateColumn}, configuration.getSelection(),
                configuration.getSelectionArgs(), sortOrder.getOrderByString());
        if (cursor == null) {
            return timeline;
        }
        try {
            final Calendar calendar = Calendar.getInstance();
            TimelineEntry<T> noDate = null;
            TimelineEntry<T> last = null;
            while (cursor.moveToNext()) {
                final long date = cursor.getLong(0);
                TimelineEntry<T> entry;
                if (date <= 0) {
                    if (noDate == null) {
                        noDate = new TimelineEntryImpl<>(0);
                        timeline.add(noDate);
                    }
                    entry = noDate;
                } else {
                    calendar.setTimeInMillis(date);
                    final int year = calendar.get(Calendar.YEAR);
                    final int month = calendar.get(Calendar.MONTH);
                    if (last == null || last.isNoDate() || last.getYear() != year || last.getMonth() != month) {
                        timeline.add(new TimelineEntryImpl<T>(year, month, 0));
                    }
                    entry = timeline.get(timeline.size() - 1);
                }
                entry.setCount(entry.getCount() + 1);
                last = entry;
            }
        } finally {
            cursor.close();
        }
        for (TimelineEntry<T> entry : timeline) {
            entry.setSortType(configuration.getSortType());
        }
        return timeline;
    }
}
