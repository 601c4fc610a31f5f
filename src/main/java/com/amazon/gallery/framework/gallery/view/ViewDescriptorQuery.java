/*
 * Chooses the sort order for a gallery collection query.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;

public final class ViewDescriptorQuery {
    /**
     * Demo mode overrides everything with an ascending sort by name; a null manager counts as not
     * being in demo mode.
     */
    static SortOrder getSortOrder(ViewDescriptor.CollectionType collectionType, PhotosDemoManager photosDemoManager) {
        if (photosDemoManager != null && photosDemoManager.isInDemoMode()) {
            return new SortOrder("name", SortOrder.Order.ASC);
        }
        // Media-property, media-type and everything collections list newest first; every other
        // collection type sorts by date ascending.
        switch (collectionType) {
            case MEDIA_PROPERTY:
            case MEDIA_TYPE:
            case EVERYTHING:
                return SortOrderManager.MediaSortOrder.DATE_DESCENDING.getSortOrder();
            default:
                return SortOrderManager.MediaSortOrder.DATE_ASCENDING.getSortOrder();
        }
    }
}
