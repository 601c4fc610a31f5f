/*
 * Links a Face to its node through a cluster id, the node id and the owner id. It also holds the
 * node's original height and width as boxed Longs, which may be null.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class FacePair implements Comparable<FacePair> {
    public String clusterId;
    public Face face;
    public String nodeId;
    public String nodeOwnerId;
    public Long originalHeight;
    public Long originalWidth;

    @Override
    public int compareTo(final FacePair other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final FacePair that = other;
        int value;
        value = ObjectComparator.compare(this.clusterId, that.clusterId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.face, that.face);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeOwnerId, that.nodeOwnerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.originalHeight, that.originalHeight);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.originalWidth, that.originalWidth);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
