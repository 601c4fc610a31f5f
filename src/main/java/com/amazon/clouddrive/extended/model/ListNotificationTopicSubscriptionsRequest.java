/*
 * Parameters for listing notification topic subscriptions by source id and locale, comparable
 * against any CloudDriveRequest.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class ListNotificationTopicSubscriptionsRequest implements CloudDriveRequest {
    public String sourceId;
    public String locale;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Another request class gets 1.
        if (!(other instanceof ListNotificationTopicSubscriptionsRequest)) {
            return 1;
        }
        final ListNotificationTopicSubscriptionsRequest that = (ListNotificationTopicSubscriptionsRequest) other;
        int value;
        // Source id decides first, locale breaks ties, and both equal gives 0.
        value = ObjectComparator.compare(this.sourceId, that.sourceId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.locale, that.locale);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
