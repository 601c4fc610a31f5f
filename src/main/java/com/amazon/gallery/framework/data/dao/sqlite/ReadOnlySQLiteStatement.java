/*
 * Wraps an SQLiteStatement and passes its bind, clear, single-value query and close calls straight
 * through. The methods are final, so subclasses can add calls but cannot change these.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement that only reads: binds arguments and answers one value.
 */
public class ReadOnlySQLiteStatement {

    protected final SQLiteStatement statement;

    public ReadOnlySQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Indexes are 1-based as in SQLiteStatement. Bindings persist until clearBindings runs, so a
     * reused statement keeps old values at any index that is not bound again.
     */
    public final void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public final void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public final void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public final void bindNull(int index) {
        statement.bindNull(index);
    }

    public final void clearBindings() {
        statement.clearBindings();
    }

    /**
     * Runs the statement and returns the first column of the first row; SQLiteStatement throws
     * when the query yields no row.
     */
    public final long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public final String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    public final void close() {
        statement.close();
    }
}
