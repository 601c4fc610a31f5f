/*
 * Stores metric rows in one SQLite table in its own database file and serves them through two URIs
 * under the provider's authority. The plain table URI takes inserts, updates, deletes and queries.
 * The aggregated URI only answers queries, grouping the rows. The URI matcher is built from the
 * declared authority before the framework calls onCreate, and the helper opens the database only
 * on the first read or write.
 */
package com.amazon.mixtape.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Keeps the metrics of the sync and upload machinery until they are submitted: "metrics" holds one row per
 * metric, and "metrics_agg" reads them grouped by type, name and error, as
 * {@link MixtapeMetricsContract.AggregatedMetrics#PROJECTION} expects.
 */
public class MixtapeMetricsProvider extends ContentProvider {

    private static final int METRICS = 1;
    private static final int METRICS_AGGREGATED = 2;
    private static final String TABLE = "metrics";

    /**
     * Filled in attachInfo from info.authority, so codes 1 and 2 match whatever authority the
     * provider is declared under.
     */
    private UriMatcher mUriMatcher;
    private SQLiteOpenHelper mHelper;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Built before super.attachInfo, because the framework calls onCreate from there and a
        // query needs the matcher.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(info.authority, "metrics", METRICS);
        mUriMatcher.addURI(info.authority, "metrics_agg", METRICS_AGGREGATED);
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper. The file and table are created on the first getReadableDatabase
        // or getWritableDatabase call, with the table made by onCreate at version 1.
        mHelper = new SQLiteOpenHelper(getContext(), "mixtape_metrics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE metrics (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                        + " event_name TEXT NOT NULL, start_time TEXT, duration REAL, count INTEGER,"
                        + " is_error INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(TABLE);
        switch (mUriMatcher.match(uri)) {
            case METRICS:
                return builder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null,
                        sortOrder);
            case METRICS_AGGREGATED:
                // Groups on type, event_name and is_error, so the caller's projection must hold
                // the aggregates, such as a sum of count. A failed event with is_error 1 lands in
                // a different group from the same event without error.
                return builder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs,
                        "type, event_name, is_error", null, sortOrder);
            default:
                throw new UnknownUriException(uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (mUriMatcher.match(uri) != METRICS) {
            throw new UnknownUriException(uri);
        }
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert gives -1 on failure, which becomes null. Otherwise the new id is
        // appended, so row 7 yields .../metrics/7.
        return id < 0 ? null : uri.buildUpon().appendPath(Long.toString(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (mUriMatcher.match(uri) != METRICS) {
            throw new UnknownUriException(uri);
        }
        // Only the whole-table URI is accepted; a null selection removes every row.
        return mHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (mUriMatcher.match(uri) != METRICS) {
            throw new UnknownUriException(uri);
        }
        return mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case METRICS:
                return "vnd.android.cursor.dir/metrics";
            case METRICS_AGGREGATED:
                return "vnd.android.cursor.dir/metrics_agg";
            default:
                // An unknown URI gives null here, not the exception the other methods throw.
                return null;
        }
    }
}
