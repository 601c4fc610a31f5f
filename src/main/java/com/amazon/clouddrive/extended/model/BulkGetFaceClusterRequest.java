/*
 * Request that names a list of cluster ids and orders by that list alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BulkGetFaceClusterRequest implements CloudDriveRequest {
    public List<String> clusterIdList;

    public BulkGetFaceClusterRequest withClusterIdList(List<String> clusterIdList) {
        this.clusterIdList = clusterIdList;
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Requests of another class return 1, a null argument returns -1 and the same instance
        // returns 0.
        if (!(other instanceof BulkGetFaceClusterRequest)) {
            return 1;
        }
        final BulkGetFaceClusterRequest that = (BulkGetFaceClusterRequest) other;
        int value;
        // clusterIdList is the only field, so it alone decides the result.
        value = ObjectComparator.compare(this.clusterIdList, that.clusterIdList);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
