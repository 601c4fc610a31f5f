/*
 * Serves a fixed-size, read-only list whose elements come from database rows loaded a page at a
 * time and never reloaded. On the first request for a page, get runs the query from that page's
 * first row through the connection and turns each row into an element with the subclass's
 * createFromCursor. Loaded pages stay in a map for the list's life, and get is synchronized so one
 * thread at a time fills it.
 */
package com.amazon.gallery.framework.data.old.v10.metadata;

import android.database.Cursor;

import com.amazon.gallery.framework.data.old.v10.model.CursorList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A read-only list over the rows of a query of the old metadata database. Rows are read a page at
 * a time (the query builder's limit), when a row of the page is first asked for, and kept.
 */
abstract class ImmutableCursorListImpl extends AbstractList implements CursorList {

    private final DBConnection connection;
    private final ExtSQLiteQueryBuilder queryBuilder;
    private final int size;
    private final Map<Integer, List<Object>> pages = new HashMap<Integer, List<Object>>();

    protected ImmutableCursorListImpl(DBConnection connection, ExtSQLiteQueryBuilder queryBuilder, int size) {
        this.connection = connection;
        this.queryBuilder = queryBuilder;
        this.size = size;
    }

    protected abstract Object createFromCursor(Cursor cursor);

    @Override
    public int size() {
        return size;
    }

    @Override
    public synchronized Object get(int location) {
        if (location < 0 || location >= size) {
            throw new IndexOutOfBoundsException("Index " + location + " of " + size);
        }
        // A limit of 0 or below becomes a page of one row, so the division below never divides by
        // zero.
        final int pageSize = Math.max(1, queryBuilder.getLimit());
        // With a limit of 50, index 123 is on page 2, read from row 100, at offset 23.
        final int page = location / pageSize;
        List<Object> items = pages.get(page);
        if (items == null) {
            items = connection.query(sqliteDb -> {
                List<Object> rows = new ArrayList<Object>(pageSize);
                Cursor cursor = queryBuilder.query(sqliteDb, page * pageSize);
                try {
                    while (cursor.moveToNext()) {
                        rows.add(createFromCursor(cursor));
                    }
                } finally {
                    // Closed in finally, so the cursor is released even when createFromCursor
                    // throws.
                    cursor.close();
                }
                return rows;
            });
            // A null result is stored as an empty page, so that page is not queried again and its
            // indexes return null.
            if (items == null) {
                items = new ArrayList<Object>();
            }
            pages.put(page, items);
        }
        int offset = location - page * pageSize;
        // A page shorter than expected, as when fewer rows exist than size claims, gives null
        // rather than an exception.
        return offset < items.size() ? items.get(offset) : null;
    }
}
