/*
 * Rectangle for a face, stored as a double height, width and top-left X and Y, with an ordering
 * over those four values.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class FaceBoundingBox implements Comparable<FaceBoundingBox> {
    public double height;
    public double width;
    public double topLeftCoordX;
    public double topLeftCoordY;

    @Override
    public int compareTo(final FaceBoundingBox other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final FaceBoundingBox that = other;
        int value;
        value = ObjectComparator.compare(this.height, that.height);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.width, that.width);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.topLeftCoordX, that.topLeftCoordX);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.topLeftCoordY, that.topLeftCoordY);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
