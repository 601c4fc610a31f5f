package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * An event that is triggered when a gallery group gains focus, carrying that group.
 */
public class GroupsFocusedEvent extends ViewEvent {

    public final GalleryGroup group;

    /**
     * Creates an event that is triggered when a group is focused.
     *
     * @param group the group that is focused.
     */
    public GroupsFocusedEvent(GalleryGroup group) {
        super(Event.GALLERY_GROUP_FOCUSED);
        this.group = group;
    }

}
