/*
 * Decides when a dynamic album grid should request its next page from the shared
 * DynamicAlbumTracker. The constructor resets the tracker's item counts, leaving its tag id and
 * loading flag as they were. loadMoreItems turns the grid's scroll state into a position and hands
 * it to requestNextPage.
 */
package com.amazon.gallery.thor.albums;

import androidx.recyclerview.widget.GridLayoutManager;

import com.amazon.gallery.framework.model.tags.Tag;

public class DynamicAlbumContentUpdateHelper {

    public final DynamicAlbumTracker pageTracker;

    public DynamicAlbumContentUpdateHelper() {
        pageTracker = DynamicAlbumTracker.getInstance();
        pageTracker.reset();
    }

    public void loadMoreItems(boolean isLoadingEnabled, GridLayoutManager layoutManager, Tag albumTag) {
        if (isLoadingEnabled && albumTag != null && layoutManager != null) {
            int visibleItems = layoutManager.getChildCount();
            int topItem = layoutManager.findFirstVisibleItemPosition();
            // First visible position plus visible child count gives the position just past the
            // last visible item.
            topItem += visibleItems;
            int total = layoutManager.getItemCount();
            requestNextPage(topItem, total, albumTag);
        }
    }

    /**
     * For example, with total 200 and topItem 160, 160 + 50 exceeds 200. A page is then requested
     * at offset currentItems, but only if no load is running and fewer items are held than the
     * tracker total.
     */
    public final void requestNextPage(int topItem, int total, Tag albumTag) {
        // If no page is loading and we are approaching the end...
        if (!pageTracker.isLoading() && topItem + 50 > total) {
            if (pageTracker.getCurrentItems() < pageTracker.getTotalItems()) {
                ListChildrenTask.executeWithOffset(albumTag, pageTracker.getCurrentItems());
            }
        }
    }
}
