/*
 * Request built from cluster ids, a context and a new name. @Data leaves a no-argument constructor
 * and setters, and requests order by these three fields in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class CreateFaceClusterRequest implements CloudDriveRequest {
    public List<String> clusterIdList;
    public String context;
    public String newName;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1.
        if (!(other instanceof CreateFaceClusterRequest)) {
            return 1;
        }
        final CreateFaceClusterRequest that = (CreateFaceClusterRequest) other;
        int value;
        // clusterIdList decides first; context and then newName break ties.
        value = ObjectComparator.compare(this.clusterIdList, that.clusterIdList);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.context, that.context);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.newName, that.newName);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
