package com.amazon.gallery.thor.app.groups.messaging;

import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import lombok.Data;

/**
 * Used to notify listeners of the latest change to a Group.
 */
@Data
public class GroupChangedEvent {

    /**
     * Final, so each event is a snapshot of one change; a new change needs a new event.
     */
    public final GalleryGroup group;

}
