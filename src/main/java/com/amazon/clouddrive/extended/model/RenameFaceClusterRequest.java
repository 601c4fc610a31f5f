/*
 * Request holding a context string, a new name and a source cluster identifier.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class RenameFaceClusterRequest implements CloudDriveRequest {
    public String context;
    public String newName;
    public String sourceClusterId;

    /**
     * Fields are compared in declaration order, context first and sourceClusterId last. Two
     * requests with the same context but different names are therefore ordered by newName without
     * reaching the cluster identifier. Null gives -1 and another type gives 1.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof RenameFaceClusterRequest)) {
            return 1;
        }
        final RenameFaceClusterRequest that = (RenameFaceClusterRequest) other;
        int value;
        value = ObjectComparator.compare(this.context, that.context);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.newName, that.newName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sourceClusterId, that.sourceClusterId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
