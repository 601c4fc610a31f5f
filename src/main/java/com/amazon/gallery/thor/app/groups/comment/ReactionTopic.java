/*
 * Turns a topic string of the form "collections/<id>", "groups/<id>" or "nodes/<owner>/<node>"
 * into one of three immutable topic types, each tied to the group ID passed in alongside it. A
 * media item can also be turned directly into a node topic. Every constructor rejects null or
 * empty IDs through Preconditions, so bad input fails with IllegalArgumentException rather than
 * producing a half-filled topic.
 */
package com.amazon.gallery.thor.app.groups.comment;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.google.common.base.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;

public interface ReactionTopic {

    /**
     * @return String representation of group ID
     */
    String getGroupId();

    Pattern GROUP_TOPIC_PATTERN = Pattern.compile("groups/(.+)");
    Pattern NODE_TOPIC_PATTERN = Pattern.compile("nodes/(.+)/(.+)");
    Pattern COLLECTION_TOPIC_PATTERN = Pattern.compile("collections/(.+)");

    /**
     * Patterns are tried in a fixed order (collection, group, node), and matches() needs the whole
     * string to fit. Since (.+) also matches slashes, "groups/a/b" becomes a GroupTopic, and the
     * greedy node pattern splits "nodes/a/b/c" into owner "a/b" and node "c". Returns null when no
     * pattern fits.
     */
    static ReactionTopic parseTopic(String groupId, String topic) {
        Matcher matcher;

        matcher = COLLECTION_TOPIC_PATTERN.matcher(topic);
        if (matcher.matches()) {
            String collectionId = matcher.group(1);
            return new CollectionTopic(groupId, collectionId);
        }

        // Any ID inside a "groups/..." topic is discarded; only the groupId argument is stored.
        matcher = GROUP_TOPIC_PATTERN.matcher(topic);
        if (matcher.matches()) {
            return new GroupTopic(groupId);
        }

        matcher = NODE_TOPIC_PATTERN.matcher(topic);
        if (matcher.matches()) {
            String ownerId = matcher.group(1);
            String nodeId = matcher.group(2);
            return new NodeTopic(groupId, ownerId, nodeId);
        }

        return null;
    }

    /**
     * Fails with IllegalArgumentException if the item's owner or node ID is null or empty.
     */
    static ReactionTopic createReactionTopicFromItem(GalleryGroup galleryGroup, MediaItem item) {
        return new NodeTopic(galleryGroup.getGroupId(), item.getOwnerId(), item.getNodeId());
    }

    /**
     * To denote comments be associated with a particular collection, i.e. collection group node
     */
    @Data
    class CollectionTopic implements ReactionTopic {
        public final String groupId;
        public final String collectionId;

        public CollectionTopic(String groupId, String collectionId) {
            Preconditions.checkArgument(groupId != null && groupId.length() > 0);
            Preconditions.checkArgument(collectionId != null && collectionId.length() > 0);
            this.groupId = groupId;
            this.collectionId = collectionId;
        }
    }

    /**
     * To denote comments be associated with a particular group, i.e. group headline
     */
    @Data
    class GroupTopic implements ReactionTopic {
        public final String groupId;

        public GroupTopic(String groupId) {
            Preconditions.checkArgument(groupId != null && groupId.length() > 0);
            this.groupId = groupId;
        }
    }

    /**
     * To denote comments be associated with a particular cds node.
     */
    @Data
    class NodeTopic implements ReactionTopic {
        public final String groupId;
        public final String ownerId;
        public final String nodeId;

        /**
         * The node ID is checked before the owner ID, so when both are invalid the node ID check
         * fails first.
         */
        public NodeTopic(String groupId, String ownerId, String nodeId) {
            Preconditions.checkArgument(groupId != null && groupId.length() > 0);
            Preconditions.checkArgument(nodeId != null && nodeId.length() > 0);
            Preconditions.checkArgument(ownerId != null && ownerId.length() > 0);
            this.groupId = groupId;
            this.ownerId = ownerId;
            this.nodeId = nodeId;
        }
    }
}
