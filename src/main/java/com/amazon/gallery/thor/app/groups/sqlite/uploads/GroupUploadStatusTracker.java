/*
 * Immutable snapshot of a group upload's progress that splits file paths into not-added, added and
 * failed lists; the constructor rejects a null list with IllegalArgumentException.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import java.util.List;

import lombok.Value;

/**
 * Lombok generates equals, hashCode and toString from the three lists; the explicit constructor
 * takes the place of the generated one.
 */
@Value
public class GroupUploadStatusTracker {
    public final List<String> notAddedFilePaths;
    public final List<String> addedFilePaths;
    public final List<String> addFailedPaths;

    public GroupUploadStatusTracker(final List<String> notAddedFilePaths, final List<String> addedFilePaths, final List<String> addFailedPaths) {
        if (notAddedFilePaths == null) {
            throw new IllegalArgumentException("notAddedFilePaths is null");
        }
        if (addedFilePaths == null) {
            throw new IllegalArgumentException("addedFilePaths is null");
        }
        if (addFailedPaths == null) {
            throw new IllegalArgumentException("addFailedPaths is null");
        }
        this.notAddedFilePaths = notAddedFilePaths;
        this.addedFilePaths = addedFilePaths;
        this.addFailedPaths = addFailedPaths;
    }

    public int totalSize() {
        // Counts paths across all three lists, for example 2 pending + 3 added + 1 failed = 6; a
        // path listed twice is counted twice.
        return notAddedFilePaths.size() + addedFilePaths.size() + addFailedPaths.size();
    }

    public boolean isAllFilesAdded() {
        // Needs at least one added path and none pending or failed, so three empty lists give
        // false.
        return !addedFilePaths.isEmpty() && notAddedFilePaths.isEmpty() && addFailedPaths.isEmpty();
    }
}
