/*
 * Adds write access over the read-only wrapper: transaction control, delete, update and writable
 * compiled statements, each forwarding straight to the wrapped Android database. Callers begin a
 * transaction, mark it successful, then end it; ending without the mark rolls back.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class ReadWriteSQLiteDatabase extends ReadOnlySQLiteDatabase {
    /**
     * Package-private, so only code in this package can hand out a writable wrapper.
     */
    ReadWriteSQLiteDatabase(SQLiteDatabase sqliteDatabase) {
        super(sqliteDatabase);
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    public final int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public final int update(final String table,  final ContentValues values,  final String whereClause,
                            final String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public final ReadWriteSQLiteStatement compileStatement(final String sql) throws SQLException {
        // The covariant return exposes insert and update execution; SQL is compiled now, so
        // invalid SQL throws here.
        return new ReadWriteSQLiteStatement(database.compileStatement(sql));
    }

    public static final class ReadWriteSQLiteStatement extends ReadOnlySQLiteStatement {
        public ReadWriteSQLiteStatement(SQLiteStatement statement) {
            super(statement);
        }

        public final long executeInsert() {
            // Android returns the new row ID, or -1 when the insert fails.
            return statement.executeInsert();
        }

        public final int executeUpdateDelete() {
            // Returns the count of rows changed.
            return statement.executeUpdateDelete();
        }
    }
}
