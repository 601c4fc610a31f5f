/*
 * Request that adds a reaction to a topic in a group. Its five-argument constructor sets every
 * field, and requests order by all five fields in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CreateReactionRequest implements CloudDriveRequest {
    public String groupId;
    public String kind;
    public String text;
    public String topic;
    public String requestId;

    public CreateReactionRequest(String groupId, String kind, String text, String topic, String requestId) {
        this.groupId = groupId;
        this.kind = kind;
        this.text = text;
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
        // A request of another class returns 1, null returns -1 and the same instance returns 0.
        if (!(other instanceof CreateReactionRequest)) {
            return 1;
        }
        final CreateReactionRequest that = (CreateReactionRequest) other;
        int value;
        // Fields are compared as groupId, kind, text, topic and then requestId, and the first
        // non-zero result is returned. Two requests that differ only in requestId therefore
        // compare by requestId alone.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.text, that.text);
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
