/*
 * A page of groups with a count and next-page token, ordered against other responses by class,
 * then by groups, count and token.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListGroupsResponse implements CloudDriveResponse {
    public List<Group> groups;
    /**
     * This is a primitive int that reads 0 until set.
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
        // Responses of other classes get 1.
        if (!(other instanceof ListGroupsResponse)) {
            return 1;
        }
        final ListGroupsResponse that = (ListGroupsResponse) other;
        int value;
        value = ObjectComparator.compare(this.groups, that.groups);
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
