/*
 * Response that carries a single clusterId and orders by it alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CreateFaceClusterResponse implements CloudDriveResponse {
    public String clusterId;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null returns -1, the same instance returns 0 and another response class returns 1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof CreateFaceClusterResponse)) {
            return 1;
        }
        final CreateFaceClusterResponse that = (CreateFaceClusterResponse) other;
        int value;
        // clusterId is the only field compared.
        value = ObjectComparator.compare(this.clusterId, that.clusterId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
