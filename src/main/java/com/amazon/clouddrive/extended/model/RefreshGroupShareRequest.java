/*
 * Request naming the group whose share is refreshed, ordered only by groupId.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class RefreshGroupShareRequest implements CloudDriveRequest {
    public String groupId;

    /**
     * Sets groupId and returns this, so the call can be chained after the default constructor.
     */
    public RefreshGroupShareRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Null gives -1 and another request type gives 1. Two distinct requests with equal groupId
     * values compare as 0.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof RefreshGroupShareRequest)) {
            return 1;
        }
        final RefreshGroupShareRequest that = (RefreshGroupShareRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
