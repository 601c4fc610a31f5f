/*
 * Builds a group patch with chainable setters and orders requests by group, name and cover photo.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

/**
 * Changes a group: its name, its cover photo (with the crop box of the photo shown), or both; a
 * null field is left as it is.
 */
@Data
public class PatchGroupRequest implements CloudDriveRequest {
    /**
     * Compared first, so requests for different groups never reach the name or cover photo
     * comparison.
     */
    public String groupId;
    public String name;
    public GroupCoverPhoto coverPhoto;

    /**
     * Returns this so calls chain, as in new PatchGroupRequest().withGroupId(id).withName(name);
     * the plain Lombok setters remain available as well.
     */
    public PatchGroupRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public PatchGroupRequest withName(String name) {
        this.name = name;
        return this;
    }

    public PatchGroupRequest withCoverPhoto(GroupCoverPhoto coverPhoto) {
        this.coverPhoto = coverPhoto;
        return this;
    }

    /**
     * A null argument returns -1 and a request of another type returns 1. Otherwise the first
     * nonzero result of the three field comparisons is returned, and 0 when all tie.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchGroupRequest)) {
            return 1;
        }
        final PatchGroupRequest that = (PatchGroupRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.coverPhoto, that.coverPhoto);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
