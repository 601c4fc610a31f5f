/*
 * Sorts a group's albums with the shared collection sorting and changes only the default order.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;

public class GroupAlbumSortHelper extends CollectionSortHelper {

    public GroupAlbumSortHelper(Context context, Profiler profiler) {
        super(context, profiler);
    }

    /**
     * itemId is ignored, so every group album list defaults to descending date-added-to-collection
     * order.
     */
    @Override
    public TagSortType getDefaultSortType(String itemId) {
        return TagSortType.DATE_ADDED_TO_COLLECTION_DESC;
    }
}
