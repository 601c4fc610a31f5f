/*
 * A page of invites, each of the Invite type nested in BatchCreateInviteResponse, plus a count and
 * next-page token, ordered against other responses by class, then by invites, count and token.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListInvitesResponse implements CloudDriveResponse {
    public List<BatchCreateInviteResponse.Invite> invites;
    /**
     * This is a primitive int, 0 until set.
     */
    public int count;
    public String nextToken;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Response classes other than this one get 1.
        if (!(other instanceof ListInvitesResponse)) {
            return 1;
        }
        final ListInvitesResponse that = (ListInvitesResponse) other;
        int value;
        value = ObjectComparator.compare(this.invites, that.invites);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
