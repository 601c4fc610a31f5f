/*
 * Signals that a group's albums finished loading, carrying how many were loaded.
 */
package com.amazon.gallery.thor.app.groups.messaging;

public class GroupAlbumsLoadedEvent extends GroupItemsLoadedEvent {

    public GroupAlbumsLoadedEvent(int count) {
        super(count);
    }

}
