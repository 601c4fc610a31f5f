/*
 * One face record on a node, holding face, node and person identifiers, a person name and a
 * bounding box, ordered field by field in that order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class NodeFace implements Comparable<NodeFace> {
    public String faceId;
    public String nodeId;
    public String personId;
    public String personName;
    /**
     * Compared last through ObjectComparator, so it decides ordering only when all four strings
     * tie.
     */
    public FaceBoundingBox boundingBox;

    /**
     * Each field is compared in declaration order and the first nonzero result is returned. For
     * example, equal faceId values with different nodeId values are ordered by nodeId alone. Null
     * gives -1.
     */
    @Override
    public int compareTo(final NodeFace other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final NodeFace that = other;
        int value;
        value = ObjectComparator.compare(this.faceId, that.faceId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.personId, that.personId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.personName, that.personName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.boundingBox, that.boundingBox);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
