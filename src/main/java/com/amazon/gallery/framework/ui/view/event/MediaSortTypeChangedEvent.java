package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;

/**
 * An event that is triggered when a sort order is changed
 */
public class MediaSortTypeChangedEvent extends ViewEvent {
    /**
     * Shares the SORT_TYPE_CHANGED name with TagSortTypeChangedEvent, so listeners must check the
     * type before reading the sort type.
     */
    public final MediaItemSortType sortType;

    /**
     * Creates an event that is triggered when a sort order is changed.
     *
     * @param sortType The {@link MediaItemSortType MediaItemSortType} that is the new current sort type.
     */
    public MediaSortTypeChangedEvent(MediaItemSortType sortType) {
        super(Event.SORT_TYPE_CHANGED);
        this.sortType = sortType;
    }

    public MediaItemSortType getSortType() {
        return this.sortType;
    }
}
