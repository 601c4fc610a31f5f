/*
 * Builds one cursor that reads several result-page cursors end to end through a MergeCursor. It
 * can optionally frame them with boundary cursors built from the first and last pages' offset and
 * counts. When there is nothing to show, it returns an empty MatrixCursor with the caller's
 * projection.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.MergeCursor;

import com.amazon.gallery.framework.kindle.util.PagedCursorUtils;

public class SearchResultsCursor extends CursorWrapper {

    public SearchResultsCursor(Cursor... cursors) {
        super(new MergeCursor(cursors));
    }

    public static Cursor createFromResultPages(final String[] projection, final SearchResultsPage... pages) {
        // A single page with no rows gets no boundary cursors. Several pages are still merged and
        // framed even if every one of them is empty.
        if (pages.length == 0 || (pages.length == 1 && pages[0].cursor.getCount() <= 0)) {
            return new MatrixCursor(projection);
        }

        final SearchResultsPage firstPage = pages[0];
        final SearchResultsPage lastPage = pages[pages.length-1];

        // Two extra slots are added: index 0 holds the start boundary from the first page, and the
        // last index holds the end boundary from the last page. For example, three pages give five
        // cursors.
        final Cursor[] cursors = new Cursor[2 + pages.length];
        cursors[0] = PagedCursorUtils.createPageStartBoundaryCursor(firstPage.offset, firstPage.pageNodeCount, firstPage.totalNodeCount);
        for (int i = 0; i < pages.length; ++i) {
            cursors[1 + i] = pages[i].cursor;
        }
        cursors[cursors.length-1] = PagedCursorUtils.createPageEndBoundaryCursor(lastPage.offset, lastPage.pageNodeCount, lastPage.totalNodeCount);

        return new SearchResultsCursor(cursors);
    }

    public static Cursor createFromResultPagesWithNoPageBoundaries(final String[] projection, final SearchResultsPage... pages) {
        if (pages.length == 0) {
            return new MatrixCursor(projection);
        }

        final Cursor[] cursors = new Cursor[pages.length];
        for (int i = 0; i < pages.length; ++i) {
            cursors[i] = pages[i].cursor;
        }

        return new SearchResultsCursor(cursors);
    }
}
