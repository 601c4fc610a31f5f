/*
 * Request for the faces in one node, identified by nodeId, with Lombok accessors and an ordering
 * among requests.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetFacesForNodeRequest implements CloudDriveRequest {
    public String nodeId;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFacesForNodeRequest)) {
            return 1;
        }
        final GetFacesForNodeRequest that = (GetFacesForNodeRequest) other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
