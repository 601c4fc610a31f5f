/*
 * Request model naming a node by id, with an optional ownerId set afterwards, ordered by id and
 * then ownerId.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetNodeExtendedRequest implements CloudDriveRequest {
    public String id;
    public String ownerId;

    public GetNodeExtendedRequest(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetNodeExtendedRequest)) {
            return 1;
        }
        final GetNodeExtendedRequest that = (GetNodeExtendedRequest) other;
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
