/*
 * Wraps an SQLiteDatabase so readers get queries, counts and compiled read statements while the
 * write methods stay out of this type's interface. The package-private constructor keeps wrapping
 * to code in this package, such as the connection manager. getDatabase still hands out the
 * underlying database.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * The gallery database as handed to readers: queries only.
 */
public class ReadOnlySQLiteDatabase {

    /**
     * Protected so subclasses that add write methods work on the same handle.
     */
    protected final SQLiteDatabase database;

    ReadOnlySQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public final SQLiteDatabase getDatabase() {
        return database;
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * Passes null for groupBy and having, so rows are not grouped.
     */
    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                              String groupBy, String having, String orderBy, String limit) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public final Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public final long count(String table, String selection) {
        return count(table, selection, null);
    }

    public final long count(String table, String selection, String[] selectionArgs) {
        // queryNumEntries runs a SELECT COUNT(*) with the selection; a null selection counts every
        // row of the table.
        return DatabaseUtils.queryNumEntries(database, table, selection, selectionArgs);
    }

    /**
     * The compiled statement is wrapped so callers reach only its bind and single-value query
     * methods; the caller must close it.
     */
    public ReadOnlySQLiteStatement compileStatement(String sql) throws SQLException {
        return new ReadOnlySQLiteStatement(database.compileStatement(sql));
    }
}
