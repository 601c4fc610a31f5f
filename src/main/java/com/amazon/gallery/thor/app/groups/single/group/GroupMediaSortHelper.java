/*
 * Sort helper for group media. For any filter string, its default is date added to the collection,
 * descending.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;

public class GroupMediaSortHelper extends MediaSortHelper {

    public GroupMediaSortHelper(Context context) {
        super(context);
    }

    /**
     * The filter argument does not affect the result.
     */
    @Override
    public MediaItemSortType getDefaultSortType(String filter) {
        return MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC;
    }
}
