package com.amazon.gallery.thor.app.groups.single.group;

/**
 * Published when a group's screen shows, naming the group.
 */
public class CurrentGroupViewEvent {
    private final String groupId;

    public CurrentGroupViewEvent(final String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
