/*
 * A page of featured members with a count and next-page token, ordered against other responses by
 * class, then by members, count and token.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListMembersResponse implements CloudDriveResponse {
    public List<FeaturedMember> members;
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
        // Other response classes give 1, so only two member-list responses reach the field checks.
        if (!(other instanceof ListMembersResponse)) {
            return 1;
        }
        final ListMembersResponse that = (ListMembersResponse) other;
        int value;
        value = ObjectComparator.compare(this.members, that.members);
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
