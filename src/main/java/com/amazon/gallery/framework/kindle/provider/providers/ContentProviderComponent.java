/*
 * Base for content provider pieces that each serve one SQLite table: a subclass names its table
 * and MIME type, and the shared insert, query, update and delete methods run against the
 * application's writable connection. Each write then notifies the ContentResolver so that
 * observers of the request URI reload. Query also registers the request URI on the cursor it
 * returns. Query builds its SQL with SQLiteQueryBuilder, lets a subclass add a projection map
 * first, and turns limit and offset URI parameters into SQL pagination.
 */
package com.amazon.gallery.framework.kindle.provider.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.amazon.gallery.framework.PhotosApplication;

public abstract class ContentProviderComponent {

    public final Context context;

    public abstract String getTableName();

    public abstract String getType();

    public Context getContext() {
        return context;
    }

    public SQLiteDatabase getDatabase() {
        return PhotosApplication.getAppComponent().getDbConnectionManager()
                .getWritableConnection().getDatabase();
    }

    public ContentProviderComponent(final Context context) {
        this.context = context;
    }

    /**
     * Hook called by query before it runs; the default leaves the builder without a projection
     * map, so column names pass through as given.
     */
    public void setProjectionMap(final SQLiteQueryBuilder sqLiteQueryBuilder) {
    }

    public Uri insert(final Uri uri, final ContentValues values) {
        final String table = getTableName();

        final SQLiteDatabase db = getDatabase();
        // CONFLICT_REPLACE deletes any clashing row and inserts the new one; the row id is
        // appended to the request URI, e.g. id 7 on .../family_members gives .../family_members/7,
        // and Android returns -1 as the id when the insert fails.
        final Uri returnUri = Uri.withAppendedPath(uri, Long.toString(
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)));

        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(returnUri, null);

        return returnUri;
    }

    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final String tableName = getTableName();
        final SQLiteDatabase db = getDatabase();
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(tableName);

        setProjectionMap(qb);

        // With limit=20 and offset=40 this yields "40,20", which SQLite reads as skip 40 and
        // return 20; a limit alone is passed as is, and an offset without a limit is ignored.
        String pagination = uri.getQueryParameter("limit");
        if (pagination != null && uri.getQueryParameter("offset") != null) {
            pagination = uri.getQueryParameter("offset") + "," + pagination;
        }

        qb.buildQuery(projection, selection, null, null, sortOrder, pagination);

        final Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder,
                pagination);

        if (c != null) {
            final ContentResolver contentResolver = getContext().getContentResolver();
            getNotificationUri(uri);
            // The cursor is told of changes whenever a later write notifies this same URI.
            c.setNotificationUri(contentResolver, uri);
        }

        return c;
    }

    public Uri getNotificationUri(final Uri uri) {
        return uri;
    }

    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final String tableName = getTableName();
        final SQLiteDatabase db = getDatabase();

        final int affectedRows = db.update(tableName, values, selection, selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);

        return affectedRows;
    }

    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final String tableName = getTableName();
        final SQLiteDatabase db = getDatabase();
        final int affectedRows = db.delete(tableName, selection, selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);

        return affectedRows;
    }

}
