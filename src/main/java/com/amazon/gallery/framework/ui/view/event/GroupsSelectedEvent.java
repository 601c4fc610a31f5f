package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * An event that is triggered when a gallery group is selected. Subclasses reuse it with their own
 * event name.
 */
public class GroupsSelectedEvent extends ViewEvent {

    public final GalleryGroup group;

    /**
     * The position argument is accepted but never stored, so listeners cannot recover it from this
     * event.
     */
    public GroupsSelectedEvent(GalleryGroup group, int position) {
        this(group, position, Event.GALLERY_GROUP_SELECTED);
    }

    /**
     * An event that is triggered when a group is selected, with a specific event name.
     */
    public GroupsSelectedEvent(GalleryGroup group, int position, Event event) {
        super(event);
        this.group = group;
    }

    /**
     * Retrieves the {@link GalleryGroup} associated with this event.
     *
     * @return gallery group.
     */
    public GalleryGroup getGalleryGroup() {
        return group;
    }
}
