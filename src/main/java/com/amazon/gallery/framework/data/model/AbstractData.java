package com.amazon.gallery.framework.data.model;

import android.database.Cursor;

/**
 * Data loaded for a view: a cursor over its rows.
 */
public abstract class AbstractData {

    protected final Cursor cursor;

    protected AbstractData(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public boolean isEmpty() {
        return cursor == null || cursor.getCount() == 0;
    }
}
