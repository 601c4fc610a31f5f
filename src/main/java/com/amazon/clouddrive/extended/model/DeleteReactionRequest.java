/*
 * Request identifying a reaction to delete by its reaction, group, topic and request ids. The
 * values are filled in through the one constructor, and the class is ordered field by field among
 * requests.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class DeleteReactionRequest implements CloudDriveRequest {
    public String reactionId;
    public String groupId;
    public String topic;
    public String requestId;

    public DeleteReactionRequest(String reactionId, String groupId, String topic, String requestId) {
        this.reactionId = reactionId;
        this.groupId = groupId;
        this.topic = topic;
        this.requestId = requestId;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof DeleteReactionRequest)) {
            return 1;
        }
        final DeleteReactionRequest that = (DeleteReactionRequest) other;
        int value;
        value = ObjectComparator.compare(this.reactionId, that.reactionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.topic, that.topic);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.requestId, that.requestId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
