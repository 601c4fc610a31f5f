/*
 * Response model describing one reaction by ids, kind, text, topic, creator and creation date.
 * Every value is held as a string, and responses are ordered field by field in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetReactionResponse implements CloudDriveResponse {
    public String reactionId;
    public String groupId;
    public String kind;
    public String text;
    public String topic;
    public String createdBy;
    /**
     * The date is held as a String, so this model does no date parsing or format checking.
     */
    public String createdDate;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetReactionResponse)) {
            return 1;
        }
        final GetReactionResponse that = (GetReactionResponse) other;
        int value;
        // reactionId leads the ordering. Because it is compared before groupId, equal reaction ids
        // from different groups still sort next to each other.
        value = ObjectComparator.compare(this.reactionId, that.reactionId);
        if (value != 0) {
            return value;
        }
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
        value = ObjectComparator.compare(this.createdBy, that.createdBy);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
