package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.data.dao.TagSortType;

/**
 * An event that is triggered when a sort order is changed
 */
public class TagSortTypeChangedEvent extends ViewEvent {
    /**
     * Uses the same SORT_TYPE_CHANGED name as MediaSortTypeChangedEvent, so listeners must
     * distinguish the two by class.
     */
    public final TagSortType sortType;

    /**
     * An event that is triggered when a sort order is changed
     *
     * @param sortType Sort type of the data
     */
    public TagSortTypeChangedEvent(TagSortType sortType) {
        super(Event.SORT_TYPE_CHANGED);
        this.sortType = sortType;
    }

    public TagSortType getSortType() {
        return sortType;
    }
}
