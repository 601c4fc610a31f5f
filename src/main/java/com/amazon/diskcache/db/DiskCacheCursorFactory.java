/*
 * Supplies the cursor factory that DiskCacheSQLiteOpenHelper registers. For every query it builds
 * a plain SQLiteCursor from the given driver, edit table and compiled query, and adds no behaviour
 * of its own.
 */
package com.amazon.diskcache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class DiskCacheCursorFactory implements SQLiteDatabase.CursorFactory {
    public DiskCacheCursorFactory() {
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        return new SQLiteCursor(db, masterQuery, editTable, query);
    }
}
