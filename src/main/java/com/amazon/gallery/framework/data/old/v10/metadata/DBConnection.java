package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.sqlite.SQLiteDatabase;

/**
 * For sharing database connections across CursorList instances.
 */
public interface DBConnection {
    /**
     * Callback run against an open database handle; the value it returns is handed back by query.
     */
    public static interface SQLiteQueryOperation <V> {
        V query(SQLiteDatabase db);
    }
    public <V> V query(SQLiteQueryOperation<V> queryOperation);
    /**
     * Deletes the entire database.
     */
    public void deleteDatabase();
}
