/*
 * Pairs a notification topic with a subscribed flag and orders pairs by topic, then flag.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class NotificationTopicSubscription implements Comparable<NotificationTopicSubscription> {
    public NotificationTopic notificationTopic;
    /**
     * Primitive, so it defaults to false; it is boxed when passed to ObjectComparator.
     */
    public boolean subscribed;

    @Override
    public int compareTo(final NotificationTopicSubscription other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final NotificationTopicSubscription that = other;
        int value;
        // The topic is compared first; subscribed decides only between subscriptions whose topics
        // compare equal. A null argument gives -1.
        value = ObjectComparator.compare(this.notificationTopic, that.notificationTopic);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.subscribed, that.subscribed);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
