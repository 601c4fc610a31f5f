/*
 * Lists the given media sort orders for selection, passing them and the manager to
 * SortOptionsAdapter, with the manager's current all-media sort order as the current choice.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;

import java.util.List;

public final class MediaSortOptionsAdapter extends SortOptionsAdapter{

    public MediaSortOptionsAdapter(final Context context,
                                   final List<SortOrderManager.MediaSortOrder> sortOrderList,
                                   final PhotosSortOrderManager sortOrderManager) {
        super(context, sortOrderList, sortOrderManager, sortOrderManager.currentAllSortOrder);
    }
}
