/*
 * Request removing the link between a source and a notification topic, named by their ids and
 * ordered by sourceId then notificationTopicId.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class UnsubscribeNotificationTopicRequest implements CloudDriveRequest {
    public String sourceId;
    public String notificationTopicId;

    /**
     * Returns -1 for null and 1 for any other request class, even a
     * SubscribeNotificationTopicRequest with the same two ids, since the instanceof check fails.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UnsubscribeNotificationTopicRequest)) {
            return 1;
        }
        final UnsubscribeNotificationTopicRequest that = (UnsubscribeNotificationTopicRequest) other;
        int value;
        value = ObjectComparator.compare(this.sourceId, that.sourceId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.notificationTopicId, that.notificationTopicId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
