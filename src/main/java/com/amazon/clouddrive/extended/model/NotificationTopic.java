/*
 * Notification topic with an identifier, display name and description, ordered by those three
 * strings in that order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class NotificationTopic implements Comparable<NotificationTopic> {
    public String notificationTopicId;
    public String displayName;
    public String description;

    /**
     * Because the identifier is compared first, two topics with different identifiers never reach
     * the display name. A null argument gives -1 and the same reference gives 0.
     */
    @Override
    public int compareTo(final NotificationTopic other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final NotificationTopic that = other;
        int value;
        value = ObjectComparator.compare(this.notificationTopicId, that.notificationTopicId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.displayName, that.displayName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.description, that.description);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
