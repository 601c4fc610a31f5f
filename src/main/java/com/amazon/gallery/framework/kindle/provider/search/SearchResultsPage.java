/*
 * Holds one page of search results: its cursor, the offset where the page starts, the number of
 * nodes in the page and the total node count across all results. These are the values the
 * page-boundary cursors are built from.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.database.Cursor;

public abstract class SearchResultsPage {

    public final Cursor cursor;

    public final int offset;
    public final int pageNodeCount;
    public final long totalNodeCount;

    public SearchResultsPage(final Cursor cursor, final int offset, final int pageNodeCount, final long totalNodeCount) {
        this.cursor = cursor;

        this.offset = offset;
        this.pageNodeCount = pageNodeCount;
        this.totalNodeCount = totalNodeCount;
    }

    public boolean isFirstPage() {
        return this.offset == 0;
    }

}
