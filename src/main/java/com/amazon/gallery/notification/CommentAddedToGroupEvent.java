/*
 * Value event carrying one group id; Lombok @Data generates its constructor, getter, equals,
 * hashCode and toString.
 */
package com.amazon.gallery.notification;

import lombok.Data;

@Data
public class CommentAddedToGroupEvent {
    final String groupId;
}
