/*
 * Reports a change in group upload progress: the affected group IDs, whether a node was added, the
 * tracker holding the upload status lists, and the local file path being handled. The constructor
 * throws IllegalArgumentException on null group IDs or a null tracker, so consumers can read both
 * without null checks; the file path may be null.
 */
package com.amazon.gallery.thor.uploadbanner.events;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

import java.util.Set;

import lombok.Value;

@Value
public class GroupUploadProgressChangeEvent implements UploadBannerEvent {

    public final Set<String> groupIds;
    public final boolean nodeAdded;
    public final GroupUploadStatusTracker uploadStatusLists;
    public final String currentLocalFilePath;

    public GroupUploadProgressChangeEvent(
            final Set<String> groupIds,
            final boolean nodeAdded,
            final GroupUploadStatusTracker uploadStatusLists,
            final String currentLocalFilePath) {
        if (groupIds == null) {
            throw new IllegalArgumentException("groupIds is null");
        }
        if (uploadStatusLists == null) {
            throw new IllegalArgumentException("uploadStatusLists is null");
        }
        this.groupIds = groupIds;
        this.nodeAdded = nodeAdded;
        this.uploadStatusLists = uploadStatusLists;
        this.currentLocalFilePath = currentLocalFilePath;
    }

    @Override
    public EventType getEventType() {
        return EventType.GroupUploadProgressChangeEvent;
    }
}
