package com.amazon.mixtape.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name.
 */
public final class MixtapeCursorUtils {
    private MixtapeCursorUtils() {
    }

    public static String getStringFromCursor(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static int getIntFromCursor(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * SQLite has no boolean type; a non-zero integer is true.
     */
    public static boolean getBooleanFromCursor(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }
}
