/*
 * Response wrapping one NotificationTopicSubscription and ordered by it alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SubscribeNotificationTopicResponse implements CloudDriveResponse {
    /**
     * May be null; equality, hashing and ordering all go through this one field.
     */
    public NotificationTopicSubscription notificationTopicSubscription;

    /**
     * Returns -1 for null, so a response sorts before a missing one, and 1 for other response
     * classes; two of this class compare only by their subscription.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SubscribeNotificationTopicResponse)) {
            return 1;
        }
        final SubscribeNotificationTopicResponse that = (SubscribeNotificationTopicResponse) other;
        int value;
        value = ObjectComparator.compare(this.notificationTopicSubscription, that.notificationTopicSubscription);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
