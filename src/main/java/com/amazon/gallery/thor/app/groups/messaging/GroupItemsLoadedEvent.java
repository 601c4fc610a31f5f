/*
 * Base event announcing loaded group items with their count; album and media events extend it.
 */
package com.amazon.gallery.thor.app.groups.messaging;

public class GroupItemsLoadedEvent {

    public final int count;

    public GroupItemsLoadedEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
