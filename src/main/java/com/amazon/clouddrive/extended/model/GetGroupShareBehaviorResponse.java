/*
 * Response with a share prompt string and a list of invites of the nested type
 * BatchCreateInviteResponse.Invite.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetGroupShareBehaviorResponse implements CloudDriveResponse {
    public String sharePrompt;
    public List<BatchCreateInviteResponse.Invite> invites;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetGroupShareBehaviorResponse)) {
            return 1;
        }
        final GetGroupShareBehaviorResponse that = (GetGroupShareBehaviorResponse) other;
        int value;
        value = ObjectComparator.compare(this.sharePrompt, that.sharePrompt);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.invites, that.invites);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
