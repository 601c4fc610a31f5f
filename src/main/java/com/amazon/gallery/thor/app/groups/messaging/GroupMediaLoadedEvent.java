/*
 * Signals that group media finished loading, with the loaded count.
 */
package com.amazon.gallery.thor.app.groups.messaging;

public class GroupMediaLoadedEvent extends GroupItemsLoadedEvent {

    public GroupMediaLoadedEvent(int count) {
        super(count);
    }

}
