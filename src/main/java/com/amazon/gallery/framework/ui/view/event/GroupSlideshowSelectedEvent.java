package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * An event that is triggered when the Groups slideshow view all option
 * is selected.
 */
public class GroupSlideshowSelectedEvent extends GroupsSelectedEvent {

    /**
     * Mutable public field; it is the only state added on top of the group event.
     */
    public MediaItemSortType sortType;

    /**
     * Creates en event triggered when the user presses the slideshow button
     * for a specific row.
     *
     * @param sortType sort type of the slideshow
     */
    public GroupSlideshowSelectedEvent(GalleryGroup group, int apiIndex, MediaItemSortType sortType) {
        // The apiIndex reaches the parent as its position argument, and GroupsSelectedEvent does
        // not keep it. Sort type and group are the only values a listener can read back.
        super(group, apiIndex,  Event.GALLERY_GROUP_SLIDESHOW_SELECTED);
        this.sortType = sortType;
    }


    /**
     * Gets the sortType associated with View All Slideshow request that triggered
     * this event.
     * @return the sort type
     */
    public MediaItemSortType getSortType() {
        return sortType;
    }
}
