/*
 * Request that creates invitations for a list of Invitee entries in one group. compareTo orders by
 * group id, then by the invitee list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BatchCreateInviteRequest implements CloudDriveRequest {
    public String groupId;
    public List<Invitee> invitees;

    /**
     * This is the only constructor, so each instance is built with a group id and an invitee list,
     * either of which may still be null; the list is kept by reference, not copied.
     */
    public BatchCreateInviteRequest(String groupId, List<Invitee> invitees) {
        this.groupId = groupId;
        this.invitees = invitees;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof BatchCreateInviteRequest)) {
            return 1;
        }
        final BatchCreateInviteRequest that = (BatchCreateInviteRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.invitees, that.invitees);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
