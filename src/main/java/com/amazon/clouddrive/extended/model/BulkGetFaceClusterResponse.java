/*
 * Response that carries a list of FacePair entries and a map from string keys to integer values.
 * Its ordering compares these two fields in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class BulkGetFaceClusterResponse implements CloudDriveResponse {
    public List<FacePair> faceCluster;
    public Map<String, Integer> errorMap;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null returns -1, the same instance returns 0 and another response class returns 1; only
        // then are the fields compared.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof BulkGetFaceClusterResponse)) {
            return 1;
        }
        final BulkGetFaceClusterResponse that = (BulkGetFaceClusterResponse) other;
        int value;
        value = ObjectComparator.compare(this.faceCluster, that.faceCluster);
        if (value != 0) {
            return value;
        }
        // errorMap is only consulted when faceCluster compares equal.
        value = ObjectComparator.compare(this.errorMap, that.errorMap);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
