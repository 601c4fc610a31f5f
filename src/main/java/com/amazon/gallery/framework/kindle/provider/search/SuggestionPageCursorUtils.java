/*
 * Packs a suggestion page's type and item count into a one-row cursor and reads them back.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.database.Cursor;
import android.database.MatrixCursor;

public class SuggestionPageCursorUtils {
    public enum PageType {
        RECENT_SEARCHES,
        TOP_LOCATIONS
    }

    public static final String[] PAGE_PROJECTION = {
            "type",
            "count"
    };

    public static Cursor createPageCursor(PageType type, int count) {
        MatrixCursor cursor = new MatrixCursor(PAGE_PROJECTION);
        cursor.addRow(new Object[]{type, count});
        return cursor;
    }

    public static PageType getType(Cursor c) {
        // MatrixCursor returns the stored enum's name as its string, and valueOf maps that name
        // back. The cursor must already sit on its row.
        return PageType.valueOf(c.getString(0));
    }

    public static int getCount(Cursor c) {
        return c.getInt(1);
    }
}
