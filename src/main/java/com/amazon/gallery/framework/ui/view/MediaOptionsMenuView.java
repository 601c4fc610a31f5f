/*
 * Supplies the media grid's sort options menu to AbstractOptionsMenuView. It maps two label
 * resources to their sort types and wraps a chosen type in a MediaSortTypeChangedEvent.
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

public class MediaOptionsMenuView extends AbstractOptionsMenuView<MediaItem> {

    /**
     * LinkedHashMap keeps insertion order, so the menu lists date taken before date uploaded.
     */
    public final Map<Integer, SortType<MediaItem>> textResToSortType = new LinkedHashMap<>(2);

    public MediaOptionsMenuView(Context context,
                                String screenName,
                                boolean isFirstVisibleInSession) {
        super(context, new MediaSortHelper(context), screenName, isFirstVisibleInSession);
        textResToSortType.put(R.string.adrive_gallery_common_sort_date_taken, MediaItemSortType.TIME_STAMP_DESC);
        textResToSortType.put(R.string.adrive_gallery_common_sort_date_uploaded, MediaItemSortType.DATE_ADDED_DESC);
    }

    @Override
    public ViewEvent createSortTypeChangedEvent(SortType<MediaItem> sortType) {
        // The cast holds because every value placed in the map is a MediaItemSortType.
        return new MediaSortTypeChangedEvent((MediaItemSortType) sortType);
    }

    @Override
    public Map<Integer, SortType<MediaItem>> getOrderedTextResToSortType() {
        return textResToSortType;
    }
}
