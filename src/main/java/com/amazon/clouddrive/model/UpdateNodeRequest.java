/*
 * Asks to change a node's metadata: the id is set on construction, and every other field may be
 * left null. Lombok's @Data supplies accessors, equals, hashCode and toString from all fields.
 * compareTo walks the same fields in declaration order and returns the first non-zero result, with
 * null fields sorting last.
 */
package com.amazon.clouddrive.model;

import java.util.List;

import lombok.Data;

@Data
public class UpdateNodeRequest implements CloudDriveRequest {
    public String id;
    public String name;
    public String description;
    public List<String> labels;
    public Settings settings;
    public CollectionProperties collectionProperties;

    public UpdateNodeRequest(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A different request type sorts before this one, so a mixed collection of requests still
        // has an order.
        if (!(other instanceof UpdateNodeRequest)) {
            return 1;
        }
        final UpdateNodeRequest that = (UpdateNodeRequest) other;
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.description, that.description);
        if (value != 0) {
            return value;
        }
        // Labels compare as collections: fewer labels first, then label by label in list order.
        value = ObjectComparator.compare(this.labels, that.labels);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.settings, that.settings);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.collectionProperties, that.collectionProperties);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
