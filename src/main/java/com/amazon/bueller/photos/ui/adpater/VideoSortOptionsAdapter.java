/*
 * Offers media sort orders for videos by reusing SortOptionsAdapter, with the manager's
 * currentVideosSortOrder, read once at construction, as the checked option.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;

import java.util.List;

public final class VideoSortOptionsAdapter extends SortOptionsAdapter {
    public VideoSortOptionsAdapter(Context context, List<SortOrderManager.MediaSortOrder> sortOrderList, PhotosSortOrderManager sortOrderManager) {
        super(context, sortOrderList, sortOrderManager, sortOrderManager.currentVideosSortOrder);
    }
}
