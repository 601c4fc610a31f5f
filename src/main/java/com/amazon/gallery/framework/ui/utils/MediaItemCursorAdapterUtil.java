package com.amazon.gallery.framework.ui.utils;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.os.Build;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;

public class MediaItemCursorAdapterUtil {

    public static final String TAG = MediaItemCursorAdapterUtil.class.getName();

    /**
     *  Given {@param position} return the exact position of the MediaItem in the {@param cursor} as specified by
     *  {@param nodeId}.
     *
     * @param adapter MediaItemCursorAdapter to use for retrieving nodeId
     * @param cursor The cursor
     * @param nodeId NodeId to search for
     * @param position Suggested position of the content with the given {@param nodeId}
     * @return Position of the content with {@param nodeId}, or -2 if it cannot be found.
     */
    public static int getMediaItemPosition(MediaItemCursorAdapter adapter, Cursor cursor, String nodeId, int position) {
        // A CursorWrapper has no window of its own, so the window is read from the cursor it
        // wraps, while moves and reads still go through the outer cursor.
        Cursor unwrappedCursor;

        if (cursor instanceof CursorWrapper) {
            unwrappedCursor = ((CursorWrapper)cursor).getWrappedCursor();
        } else {
            unwrappedCursor = cursor;
        }

        // A suggested position past the end is clamped to the last row; on an empty cursor this
        // gives -1.
        if (position >= cursor.getCount()) {
            position = cursor.getCount() - 1;
        }

        if (unwrappedCursor instanceof AbstractWindowedCursor) {
            CursorWindow cursorWindow = ((AbstractWindowedCursor)unwrappedCursor).getWindow();

            // Without a window, or with no rows, there is nothing to search and the method returns
            // -2.
            if (cursorWindow == null || cursor.getCount() == 0) {
                if (cursorWindow == null) {
                    GLogger.w(TAG, "Cursor Window not found! API level=%d. Cursor type=%s", Build.VERSION.SDK_INT,
                                  cursor.getClass().getSimpleName());
                }
                return -2;
            }

            // When the position lies inside the first window's row count, the cursor is moved only
            // if it has not been positioned yet, so an already placed cursor is not moved again.
            if (position < cursorWindow.getNumRows()) {
                if (cursor.isBeforeFirst()) {
                    cursor.moveToPosition(position);
                }
            } else {
                // Otherwise the cursor is moved only when the position falls outside the rows held
                // in the current window.
                if (position < cursorWindow.getStartPosition()
                    || position >= cursorWindow.getStartPosition() + cursorWindow.getNumRows()) {
                    cursor.moveToPosition(position);
                }
            }

            // If the cursor was left somewhere else by the checks above, the suggested position is
            // not trusted and a search follows.
            boolean validPosition = cursor.getPosition() == position;

            if (validPosition && nodeId.equals(adapter.getNodeIdFromCursor(cursor))) {
                return position;
            } else {
                // the cached position was incorrect, lets search within the current window for the nodeId
                int location = findPositionWithinRange(adapter, cursor, nodeId,
                        cursorWindow.getStartPosition(), cursorWindow.getStartPosition() + cursorWindow.getNumRows());
                if (location >= 0) {
                    return location;
                }

                // The search then covers the rows before the current window.
                location = findPositionWithinRange(adapter, cursor, nodeId,
                        0, cursorWindow.getStartPosition());

                if (location >= 0) {
                    return location;
                }

                // The last pass starts at the window's row count rather than at its end, so for a
                // window starting above zero it can cover rows already checked; each pass leaves
                // the cursor at the last row it visited.
                return findPositionWithinRange(adapter, cursor, nodeId,
                        cursorWindow.getNumRows(), cursor.getCount());
            }
        } else {
            // check the suggested position first
            if (position >= 0 && position < cursor.getCount()) {
                cursor.moveToPosition(position);

                boolean validPosition = nodeId.equals(adapter.getNodeIdFromCursor(cursor));

                if (validPosition) {
                    return position;
                }
            }

            // Not a windowed cursor: fall back to searching the whole cursor.
            return findPositionWithinRange(adapter, cursor, nodeId, 0, cursor.getCount());
        }
    }

    /**
     * Helper function to find the position of a {@param nodeId} in the {@param cursor} within the given
     * range [{@param startPosition}, {@param endPosition}).
     *
     * @return Position of the {@param nodeId} in the range. If it is not found, -2 will be returned.
     */
    public static int findPositionWithinRange(MediaItemCursorAdapter adapter, Cursor cursor, String nodeId, int startPosition, int endPosition) {
        // Linear scan over the half-open range; an empty or inverted range returns -2 straight
        // away, and on a hit the cursor is left at that row.
        for (int curPosition = startPosition; curPosition < endPosition; curPosition++) {
            cursor.moveToPosition(curPosition);
            if (nodeId.equals(adapter.getNodeIdFromCursor(cursor))) {
                return curPosition;
            }
        }

        return -2;
    }
}
