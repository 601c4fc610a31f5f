/*
 * Names a node type, set either through setters or through the nested Builder, and ordered by
 * nodeType.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class TopicInfo implements Comparable<TopicInfo> {
    public String nodeType;

    /**
     * Builds a {@link TopicInfo}.
     */
    public static class Builder {
        private String nodeType;
        /**
         * Returns the builder itself so calls chain.
         */
        public Builder withNodeType(String nodeType) {
            this.nodeType = nodeType;
            return this;
        }
        /**
         * Each call makes a new TopicInfo, so one builder can produce several independent
         * instances.
         */
        public TopicInfo build() {
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setNodeType(nodeType);
            return topicInfo;
        }
    }

    /**
     * A non-null value sorts before null.
     */
    @Override
    public int compareTo(final TopicInfo other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final TopicInfo that = other;
        int value;
        value = ObjectComparator.compare(this.nodeType, that.nodeType);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
