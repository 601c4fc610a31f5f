/*
 * Response model holding a count, a list of ReUpdateNode entries and a next token. Responses are
 * ordered by count, then the list, then nextToken.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetReUpdateNodesResponse implements CloudDriveResponse {
    /**
     * This primitive long reads 0 until assigned.
     */
    public long count;
    public List<ReUpdateNode> data;
    public String nextToken;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetReUpdateNodesResponse)) {
            return 1;
        }
        final GetReUpdateNodesResponse that = (GetReUpdateNodesResponse) other;
        int value;
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        // The list reference itself is handed to ObjectComparator. nextToken matters only when
        // count and data both tie.
        value = ObjectComparator.compare(this.data, that.data);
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
