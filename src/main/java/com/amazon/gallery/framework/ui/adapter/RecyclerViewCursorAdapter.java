/*
 * Binds RecyclerView rows from a Cursor. For each bind the cursor is moved to the row's position,
 * and the subclass then reads the current row in bindViewHolderFromCursor. Loaded data, loaded
 * cursors and empty cursors all go through changeCursor, which swaps in the new cursor and closes
 * the old one. The item count and stable ids are read from whichever cursor is current.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.model.AbstractData;

import java.util.Locale;

public abstract class RecyclerViewCursorAdapter<T extends AbstractData> extends RecyclerViewDataAdapter<T> {

    public static final String TAG = RecyclerViewCursorAdapter.class.getName();

    public Cursor cursor;
    /**
     * Index of the "_id" column, or -1 when there is no cursor or stable ids are off.
     */
    public int rowIdColumn;

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Throws AssertionError rather than binding from a cursor that is null or on the wrong
        // row.
        moveCursorToPositionOrThrow(cursor, position);
        bindViewHolderFromCursor(holder, cursor, position);
    }

    @Override
    public int getItemCount() {
        return (cursor != null) ? cursor.getCount() : 0;
    }

    public String getStableRowIdColumn() {
        return "_id";
    }

    @Override
    public long getItemId(int position) {
        if (cursor != null) {
            // The row id is used only when a stable-id column was found and the cursor reaches the
            // position; otherwise the superclass id is returned.
            if ((rowIdColumn != -1) && (cursor.moveToPosition(position))) {
                return cursor.getLong(rowIdColumn);
            } else {
                return super.getItemId(position);
            }
        } else {
            return super.getItemId(position);
        }
    }

    public final void moveCursorToPositionOrThrow(final Cursor cursor, int position) {
        if (cursor == null) {
            GLogger.e(TAG, "Cursor is null when moving");
            throw new AssertionError("Cursor is null when moving");
        }
        if (!cursor.moveToPosition(position)) {
            final String messageToThrow =
                    String.format(Locale.US, "Cursor [%s] cannot move to position [%s]", cursor, position);
            GLogger.e(TAG, messageToThrow);
            throw new AssertionError(messageToThrow);
        }
    }

    public abstract void bindViewHolderFromCursor(RecyclerView.ViewHolder holder, Cursor cursor, int position);

    /**
     * When the same cursor is passed again, swapCursor returns null, so the cursor in use is never
     * closed.
     */
    public void changeCursor(final Cursor newCursor) {
        final Cursor old = swapCursor(newCursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(final Cursor newCursor) {
        // Returning null for the current cursor keeps changeCursor from closing it.
        if (this.cursor == newCursor) {
            return null;
        }
        final Cursor oldCursor = cursor;
        this.cursor = newCursor;
        if (newCursor != null && hasStableIds()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the new cursor has no "_id"
            // column, and hasStableIds must already be set when the cursor is swapped in.
            rowIdColumn = newCursor.getColumnIndexOrThrow(getStableRowIdColumn());
        } else {
            rowIdColumn = -1;
        }
        return oldCursor;
    }

    public void onDataLoaded(T data) {
        changeCursor(data.getCursor());
    }

    public void onCursorLoaded(Cursor cursor) {
        changeCursor(cursor);
    }

    public void onCursorEmpty(Cursor cursor) {
        changeCursor(cursor);
    }
}
