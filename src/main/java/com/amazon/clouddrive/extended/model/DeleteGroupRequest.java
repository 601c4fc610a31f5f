/*
 * Request carrying the id of the group to delete, with a chaining setter and an ordering among
 * requests.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class DeleteGroupRequest implements CloudDriveRequest {
    public String groupId;

    public DeleteGroupRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof DeleteGroupRequest)) {
            return 1;
        }
        final DeleteGroupRequest that = (DeleteGroupRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
