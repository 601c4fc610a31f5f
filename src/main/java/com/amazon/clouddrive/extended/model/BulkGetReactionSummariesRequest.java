/*
 * Request for the reaction summaries of several topics in a group. Its constructor sets both
 * fields, and it orders by groupId and then by topics.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BulkGetReactionSummariesRequest implements CloudDriveRequest {
    public String groupId;
    public List<String> topics;

    public BulkGetReactionSummariesRequest(String groupId, List<String> topics) {
        this.groupId = groupId;
        this.topics = topics;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1.
        if (!(other instanceof BulkGetReactionSummariesRequest)) {
            return 1;
        }
        final BulkGetReactionSummariesRequest that = (BulkGetReactionSummariesRequest) other;
        int value;
        // groupId decides first, and topics are compared only when the groupId values tie.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.topics, that.topics);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
