/*
 * Holds a crop rectangle as a height, a width and an X/Y offset, all longs. Chaining setters let a
 * caller build one in a single expression. Lombok's @Data adds getters, setters, equals, hashCode
 * and toString on top of the public fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CropBox implements Comparable<CropBox> {
    public long cropHeight;
    public long cropWidth;
    public long offsetX;
    public long offsetY;

    /**
     * Each with* setter returns this so calls chain, e.g. new
     * CropBox().withCropHeight(100).withCropWidth(200).withOffsetX(10).
     */
    public CropBox withCropHeight(long cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public CropBox withCropWidth(long cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    public CropBox withOffsetX(long offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CropBox withOffsetY(long offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    @Override
    public int compareTo(final CropBox other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final CropBox that = other;
        int value;
        value = ObjectComparator.compare(this.cropHeight, that.cropHeight);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.cropWidth, that.cropWidth);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.offsetX, that.offsetX);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.offsetY, that.offsetY);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
