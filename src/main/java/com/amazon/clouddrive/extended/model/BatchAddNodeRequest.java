package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BatchAddNodeRequest implements CloudDriveRequest {
    public String groupId;
    public List<String> nodeIds;
    public List<String> collectionIds;

    public BatchAddNodeRequest(List<String> nodeIds, List<String> collectionIds, String groupId) {
        this.nodeIds = nodeIds;
        this.collectionIds = collectionIds;
        this.groupId = groupId;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof BatchAddNodeRequest)) {
            return 1;
        }
        final BatchAddNodeRequest that = (BatchAddNodeRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeIds, that.nodeIds);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.collectionIds, that.collectionIds);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
