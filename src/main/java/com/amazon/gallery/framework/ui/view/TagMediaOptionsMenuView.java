/*
 * An options menu with two media sort orders, newest first and oldest first, each keyed by its
 * label's string resource. Because the map keeps insertion order, the menu lists the entries in
 * the order they are put in. The chosen sort type is wrapped in a MediaSortTypeChangedEvent.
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

public class TagMediaOptionsMenuView extends AbstractOptionsMenuView<MediaItem> {

    /**
     * A LinkedHashMap keeps the put order that the menu relies on, and the initial capacity of 2
     * matches the two entries added.
     */
    private final Map<Integer, SortType<MediaItem>> textResToSortType = new LinkedHashMap<>(2);

    public TagMediaOptionsMenuView(Context context, String title, boolean forEdit) {
        super(context, new MediaSortHelper(context), title, forEdit);

        textResToSortType.put(R.string.adrive_gallery_common_sort_date_recent,
                MediaItemSortType.TIME_STAMP_DESC);
        textResToSortType.put(R.string.adrive_gallery_common_sort_date_oldest,
                MediaItemSortType.TIME_STAMP_ASC);
    }

    @Override
    public Map<Integer, SortType<MediaItem>> getOrderedTextResToSortType() {
        return textResToSortType;
    }

    @Override
    public ViewEvent createSortTypeChangedEvent(SortType<MediaItem> sortType) {
        // The cast assumes the sort type came from this menu's map, where every value is a
        // MediaItemSortType.
        return new MediaSortTypeChangedEvent((MediaItemSortType) sortType);
    }
}
