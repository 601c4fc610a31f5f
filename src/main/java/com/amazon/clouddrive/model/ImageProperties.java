/*
 * Image width and height as nullable Integers, ordered by width and then by height through
 * ObjectComparator.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class ImageProperties implements Comparable<ImageProperties> {
    public Integer width;
    public Integer height;

    @Override
    public int compareTo(final ImageProperties other) {
        // Null sorts after any instance, and the same reference returns 0 without reading either
        // field.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final ImageProperties that = other;
        int value;
        value = ObjectComparator.compare(this.width, that.width);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.height, that.height);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
