/*
 * Queries media_item for items whose month_day equals today, or a debug override, and whose
 * timeline year is before the current year. Only synced, non-hidden items of one collection are
 * included. Each query joins ON_THIS_DAY with a collection clause and binds args() freshly, so the
 * day and year are recomputed on every run. The Observables do the database read when subscribed.
 * The list methods then split the newest-first results into years using each item's time stamp.
 */
package com.amazon.gallery.framework.data.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.model.ThisDayRowListData;
import com.amazon.gallery.framework.model.ThisDayYearInfo;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.thisday.ThisDayViewCollection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;

/**
 * "This day": the items taken on today's month and day in earlier years. Collection type 0 is the
 * customer's own items, 1 the family archive's.
 */
public class ThisDayDBInfoProvider {

    /**
     * Dividing a yyyyMMdd value by 10000 leaves yyyy, so the current year is excluded and only
     * earlier years match. The CAST makes the bound text compare as a number. The trailing " AND "
     * must be followed by the clause from selection.
     */
    private static final String ON_THIS_DAY = "month_day = ? AND timeline_time_stamp / 10000 < CAST(? AS INTEGER) AND timeline_time_stamp > 0"
            + " AND hidden = 0 AND sync_state = ? AND ";

    private final MediaItemDao mediaItemDao;
    private final GalleryDBConnectionManager connectionManager;
    private final SharedPreferences sharedPreferences;

    public ThisDayDBInfoProvider(Context context, MediaItemDao mediaItemDao, GalleryDBConnectionManager connectionManager,
                                 VisualDigestWeblabHelper visualDigestWeblabHelper) {
        this.mediaItemDao = mediaItemDao;
        this.connectionManager = connectionManager;
        // These preferences are only read for the debug override of the day.
        this.sharedPreferences = context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
    }

    /**
     * @return a LIKE pattern matching the days (yyyyMMdd) of the current year
     */
    public static String getCurrentYear() {
        // The year followed by "%", so a LIKE on a yyyyMMdd text matches every day of that year.
        return Calendar.getInstance().get(Calendar.YEAR) + "%";
    }

    /**
     * @return today's month and day as MMdd, or in debug builds the day set on the debug screen
     * ("THIS_DAY_TIME_OVERRIDE", epoch milliseconds)
     */
    public static int getMonthAndDayToUse(SharedPreferences sharedPreferences) {
        Calendar today = Calendar.getInstance();
        if (BuildFlavors.isDebug() && sharedPreferences != null && sharedPreferences.contains("THIS_DAY_TIME_OVERRIDE")) {
            // If the key is present, the override replaces the whole date, while only month and
            // day are used below. Release builds never read it.
            today.setTimeInMillis(sharedPreferences.getLong("THIS_DAY_TIME_OVERRIDE", 0));
        }
        // Calendar.MONTH is zero-based, hence the +1. For example, month index 2 and day 7 give 3
        // * 100 + 7 = 307.
        return (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return this day of the given year as yyyyMMdd
     */
    public static int getTimestampToUse(int year, SharedPreferences sharedPreferences) {
        // For example, month-day 307 in year Y gives Y * 10000 + 307, which is Y0307 in yyyyMMdd
        // form.
        return year * 10000 + getMonthAndDayToUse(sharedPreferences);
    }

    private String[] args() {
        // The order matches the three placeholders of ON_THIS_DAY: month-day, current year, then
        // the synced state.
        return new String[]{String.valueOf(getMonthAndDayToUse(sharedPreferences)), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                String.valueOf(SyncState.SYNCED.value)};
    }

    private static String selection(int collectionType) {
        // Any type other than 1 selects the customer's own items.
        return ON_THIS_DAY + (collectionType == 1 ? "family = 1" : "yours = 1");
    }

    private int count(final String sql, final int collectionType) {
        return new DBReadExecutor<Integer>() {
            @Override
            protected Integer execute(ReadOnlySQLiteDatabase db) {
                // sql supplies only the select list; FROM and WHERE are appended here.
                Cursor cursor = db.rawQuery(sql + " FROM media_item WHERE " + selection(collectionType), args());
                try {
                    // If no row comes back, the count is 0.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }
        }.execute(connectionManager);
    }

    /**
     * @return how many earlier years have items on this day
     */
    public Observable<Integer> getNumOfYearsAsObservable(final int collectionType) {
        // Integer division turns each timeline stamp into its year, and DISTINCT counts each year
        // once.
        return Observable.fromCallable(() -> count("SELECT COUNT(DISTINCT timeline_time_stamp / 10000)", collectionType));
    }

    public Observable<Integer> getAllItemCount(final int collectionType) {
        return Observable.fromCallable(() -> count("SELECT COUNT(*)", collectionType));
    }

    /**
     * @return the items of this day, newest year first and at most loadLimit of them, with the
     * position a slideshow started from each item begins at: the first item of its year
     */
    public Observable<ThisDayRowListData> getTvCollectionAsObservable(final int collectionType, final Integer numOfYears, final int loadLimit) {
        return Observable.fromCallable(() -> {
            List<MediaItem> items = new DBReadExecutor<List<MediaItem>>() {
                @Override
                protected List<MediaItem> execute(ReadOnlySQLiteDatabase db) {
                    // Newest first, capped at loadLimit rows, so older years may be cut off or
                    // only partly loaded.
                    Cursor cursor = db.query("media_item", null, selection(collectionType), args(), null, null,
                            "time_stamp DESC", String.valueOf(loadLimit));
                    try {
                        return SQLiteDaoUtil.cursorToMediaItemsList(cursor, mediaItemDao);
                    } finally {
                        cursor.close();
                    }
                }
            }.execute(connectionManager);
            List<Integer> startPositions = new ArrayList<Integer>(items.size());
            int yearStart = 0;
            // Items arrive newest first, so a change of year marks where a new year starts. For
            // example, years A, A, B, B, B give start positions 0, 0, 2, 2, 2.
            for (int i = 0; i < items.size(); i++) {
                if (i > 0 && year(items.get(i)) != year(items.get(i - 1))) {
                    yearStart = i;
                }
                startPositions.add(yearStart);
            }
            // The last flag is true only when more than one year has items. A null numOfYears
            // counts as false.
            return new ThisDayRowListData(items, startPositions, numOfYears != null && numOfYears > 1);
        });
    }

    /**
     * @return all items of this day of the collection, one entry per earlier year, newest year
     * first
     */
    public Observable<ThisDayViewCollection> getCollectionAsObservable(final int collectionType) {
        return Observable.fromCallable(() -> {
            List<MediaItem> items = new DBReadExecutor<List<MediaItem>>() {
                @Override
                protected List<MediaItem> execute(ReadOnlySQLiteDatabase db) {
                    Cursor cursor = db.query("media_item", null, selection(collectionType), args(), null, null,
                            "time_stamp DESC", null);
                    try {
                        return SQLiteDaoUtil.cursorToMediaItemsList(cursor, mediaItemDao);
                    } finally {
                        cursor.close();
                    }
                }
            }.execute(connectionManager);
            List<ThisDayYearInfo> yearInfoList = new ArrayList<>();
            int start = 0;
            // The loop runs up to items.size() inclusive, so the last year's run is closed too. An
            // empty result gives no years.
            for (int i = 1; i <= items.size(); i++) {
                if (i == items.size() || year(items.get(i)) != year(items.get(start))) {
                    // Copied so each year's list does not depend on the shared result list.
                    List<MediaItem> yearItems = new ArrayList<>(items.subList(start, i));
                    yearInfoList.add(new ThisDayYearInfo(year(items.get(start)), yearItems, yearItems.size()));
                    start = i;
                }
            }
            return new ThisDayViewCollection(yearInfoList, collectionType);
        });
    }

    private static int year(MediaItem item) {
        // The year is taken in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getTimestampMs());
        return calendar.get(Calendar.YEAR);
    }
}
