/*
 * Request that adds a list of nodes to a list of groups with a caption. compareTo orders by group
 * ids, then node ids, then caption.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BatchAddNodeRequest implements CloudDriveRequest {
    public List<String> groupIds;
    public List<String> nodeIds;
    public String caption;

    public BatchAddNodeRequest(List<String> groupIds, List<String> nodeIds, String caption) {
        this.groupIds = groupIds;
        this.nodeIds = nodeIds;
        this.caption = caption;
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
        value = ObjectComparator.compare(this.groupIds, that.groupIds);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeIds, that.nodeIds);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.caption, that.caption);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
