/*
 * Request that joins a group, possibly through a share token and an invite tag. It orders requests
 * by groupId, then shareToken, then inviteTag.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CreateMemberRequest implements CloudDriveRequest {
    public String groupId;
    public String shareToken;
    public String inviteTag;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1, null returns -1 and the same instance returns 0.
        if (!(other instanceof CreateMemberRequest)) {
            return 1;
        }
        final CreateMemberRequest that = (CreateMemberRequest) other;
        int value;
        // The first field that differs decides the result.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.shareToken, that.shareToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.inviteTag, that.inviteTag);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
