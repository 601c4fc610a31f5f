/*
 * Wraps one face's bounding box, with Lombok accessors and an ordering that depends only on the
 * box.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class Face implements Comparable<Face> {
    public FaceBoundingBox boundingBox;

    @Override
    public int compareTo(final Face other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Face that = other;
        int value;
        value = ObjectComparator.compare(this.boundingBox, that.boundingBox);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
