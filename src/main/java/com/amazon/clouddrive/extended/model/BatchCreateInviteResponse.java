/*
 * Holds the result of creating several invites in one call: the invites that were made and the
 * per-node errors for the ones that failed. Both classes order themselves field by field through
 * ObjectComparator and stop at the first field that differs. Lombok's @Data supplies their
 * accessors, equals, hashCode and toString.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BatchCreateInviteResponse implements CloudDriveResponse {
    public List<Invite> invites;
    public List<BatchNodeError> errors;

    /**
     * An invite the service created.
     */
    @Data
    public static class Invite implements Comparable<Invite> {
        public String inviteId;
        public String name;
        public String invitedBy;
        public InviteAddress address;
        @Override
        public int compareTo(final Invite that) {
            if (that == null) {
                return -1;
            }
            int value = ObjectComparator.compare(this.inviteId, that.inviteId);
            if (value != 0) {
                return value;
            }
            value = ObjectComparator.compare(this.name, that.name);
            if (value != 0) {
                return value;
            }
            value = ObjectComparator.compare(this.invitedBy, that.invitedBy);
            if (value != 0) {
                return value;
            }
            return ObjectComparator.compare(this.address, that.address);
        }
    }

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        // Comparing with the same instance returns 0 at once, without walking the lists.
        if (other == this) {
            return 0;
        }
        // A response of any other class returns 1, whatever its contents.
        if (!(other instanceof BatchCreateInviteResponse)) {
            return 1;
        }
        final BatchCreateInviteResponse that = (BatchCreateInviteResponse) other;
        int value;
        // The invites list decides first; errors are only consulted when the invites compare
        // equal.
        value = ObjectComparator.compare(this.invites, that.invites);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.errors, that.errors);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
