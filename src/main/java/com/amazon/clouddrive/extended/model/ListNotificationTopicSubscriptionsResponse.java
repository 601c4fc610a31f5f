/*
 * Response model holding a list of notification topic subscriptions. Lombok generates accessors,
 * equals, hashCode and toString, and a hand-written compareTo orders it against other
 * CloudDriveResponse objects.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListNotificationTopicSubscriptionsResponse implements CloudDriveResponse {
    public List<NotificationTopicSubscription> notificationTopicSubscriptions;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // A null argument ranks after this object and any other response type returns 1, so the
        // subscription lists are compared only between instances of this class.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListNotificationTopicSubscriptionsResponse)) {
            return 1;
        }
        final ListNotificationTopicSubscriptionsResponse that = (ListNotificationTopicSubscriptionsResponse) other;
        int value;
        value = ObjectComparator.compare(this.notificationTopicSubscriptions, that.notificationTopicSubscriptions);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
