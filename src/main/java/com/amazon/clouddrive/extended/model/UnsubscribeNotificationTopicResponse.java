/*
 * Response wrapping one NotificationTopicSubscription and ordered by it alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class UnsubscribeNotificationTopicResponse implements CloudDriveResponse {
    /**
     * Lombok's equals and hashCode use only this field.
     */
    public NotificationTopicSubscription notificationTopicSubscription;

    /**
     * Null sorts after this, and any other response class, including a
     * SubscribeNotificationTopicResponse with an equal subscription, gives 1 because the
     * instanceof check fails.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UnsubscribeNotificationTopicResponse)) {
            return 1;
        }
        final UnsubscribeNotificationTopicResponse that = (UnsubscribeNotificationTopicResponse) other;
        int value;
        value = ObjectComparator.compare(this.notificationTopicSubscription, that.notificationTopicSubscription);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
