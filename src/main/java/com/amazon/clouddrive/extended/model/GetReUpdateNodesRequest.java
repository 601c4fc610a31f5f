/*
 * Request model holding an int limit and a start token string, ordered by limit and then
 * startToken.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetReUpdateNodesRequest implements CloudDriveRequest {
    /**
     * This primitive int reads 0 until set, so an unset limit and an explicit zero are the same
     * value. It is boxed when handed to ObjectComparator.
     */
    public int limit;
    public String startToken;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetReUpdateNodesRequest)) {
            return 1;
        }
        final GetReUpdateNodesRequest that = (GetReUpdateNodesRequest) other;
        int value;
        value = ObjectComparator.compare(this.limit, that.limit);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.startToken, that.startToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
