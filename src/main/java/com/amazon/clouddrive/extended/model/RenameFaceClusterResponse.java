/*
 * Response carrying a single cluster identifier.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class RenameFaceClusterResponse implements CloudDriveResponse {
    public String clusterId;

    /**
     * Orders only by clusterId: a null argument gives -1, another response type gives 1, and
     * responses with equal clusterId values compare 0.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof RenameFaceClusterResponse)) {
            return 1;
        }
        final RenameFaceClusterResponse that = (RenameFaceClusterResponse) other;
        int value;
        value = ObjectComparator.compare(this.clusterId, that.clusterId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
