/*
 * Options menu for sorting a group's media, offering two descending sorts: date added to the
 * collection, and date taken. They are keyed by their label string resources. Because the map is a
 * LinkedHashMap, the base class always receives date added first and date taken second. A chosen
 * sort is sent out as a MediaSortTypeChangedEvent.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.event.MediaSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class GroupMediaOptionsMenuView extends AbstractOptionsMenuView<MediaItem> {

    public final Map<Integer, SortType<MediaItem>> textResToSortType =
            new LinkedHashMap<>(2);

    public GroupMediaOptionsMenuView(Context context, String sortTypeId, boolean groupSortEnabled) {
        super(context, new MediaSortHelper(context), sortTypeId, groupSortEnabled);
        textResToSortType.put(R.string.adrive_gallery_common_sort_date_added, MediaItemSortType.DATE_ADDED_TO_COLLECTION_DESC);
        textResToSortType.put(R.string.adrive_gallery_common_sort_date_taken, MediaItemSortType.TIME_STAMP_DESC);
    }

    @Override
    public ViewEvent createSortTypeChangedEvent(SortType<MediaItem> sortType) {
        // The cast holds for both entries put in the map, which are all MediaItemSortType values.
        return new MediaSortTypeChangedEvent((MediaItemSortType) sortType);
    }

    @Override
    public Map<Integer, SortType<MediaItem>> getOrderedTextResToSortType() {
        return textResToSortType;
    }
}
