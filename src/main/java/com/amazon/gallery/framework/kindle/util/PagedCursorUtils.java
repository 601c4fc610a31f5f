package com.amazon.gallery.framework.kindle.util;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Boundary rows of a paged cursor: a cursor of results that holds only some pages of them starts
 * and ends with a one-row cursor that tells where those pages lie in the whole (the offset and
 * node count of the nearest page, and the total), so a list can ask for the pages before and
 * after when it reaches a boundary.
 */
public final class PagedCursorUtils {
    public static final String COLUMN_PAGE_BOUNDARY = "page_boundary";
    public static final String COLUMN_PAGE_OFFSET = "page_offset";
    public static final String COLUMN_PAGE_COUNT = "page_count";
    public static final String COLUMN_TOTAL_COUNT = "total_count";
    public static final String BOUNDARY_START = "start";
    public static final String BOUNDARY_END = "end";
    public static final String[] BOUNDARY_COLUMNS = {
            COLUMN_PAGE_BOUNDARY, COLUMN_PAGE_OFFSET, COLUMN_PAGE_COUNT, COLUMN_TOTAL_COUNT};

    private PagedCursorUtils() {
    }

    public static Cursor createPageStartBoundaryCursor(final int offset, final int pageCount, final long totalCount) {
        return createBoundaryCursor(BOUNDARY_START, offset, pageCount, totalCount);
    }

    public static Cursor createPageEndBoundaryCursor(final int offset, final int pageCount, final long totalCount) {
        return createBoundaryCursor(BOUNDARY_END, offset, pageCount, totalCount);
    }

    public static Cursor createBoundaryCursor(final String boundary, final int offset, final int pageCount,
                                              final long totalCount) {
        final MatrixCursor cursor = new MatrixCursor(BOUNDARY_COLUMNS, 1);
        cursor.addRow(new Object[]{boundary, offset, pageCount, totalCount});
        return cursor;
    }

    /**
     * Whether the cursor's current row is a start boundary; rows of results are not.
     */
    public static boolean isPageStartBoundaryCursor(final Cursor cursor) {
        return BOUNDARY_START.equals(getBoundary(cursor));
    }

    public static boolean isPageEndBoundaryCursor(final Cursor cursor) {
        return BOUNDARY_END.equals(getBoundary(cursor));
    }

    public static String getBoundary(final Cursor cursor) {
        final int index = cursor.getColumnIndex(COLUMN_PAGE_BOUNDARY);
        return index < 0 ? null : cursor.getString(index);
    }

    public static int getPageOffsetFromPageBoundaryCursor(final Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PAGE_OFFSET));
    }

    public static int getPageCountFromPageBoundaryCursor(final Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PAGE_COUNT));
    }

    public static long getTotalCountFromPageBoundaryCursor(final Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_COUNT));
    }

    /**
     * The first page starts at offset 0: nothing comes before it.
     */
    public static boolean getIsFirstPageFromPageBoundaryCursor(final Cursor cursor) {
        return getPageOffsetFromPageBoundaryCursor(cursor) <= 0;
    }

    /**
     * The last page reaches the total: nothing comes after it.
     */
    public static boolean getIsLastPageFromPageBoundaryCursor(final Cursor cursor) {
        return getPageOffsetFromPageBoundaryCursor(cursor) + getPageCountFromPageBoundaryCursor(cursor)
                >= getTotalCountFromPageBoundaryCursor(cursor);
    }
}
