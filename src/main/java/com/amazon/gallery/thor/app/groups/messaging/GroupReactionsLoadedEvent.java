/*
 * Reports a reaction topic with its comment count; fields are public and mutable, with Lombok
 * getters, equals, hashCode and toString.
 */
package com.amazon.gallery.thor.app.groups.messaging;

import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GroupReactionsLoadedEvent {

    public ReactionTopic topic;

    public int commentsCount;
}
