/*
 * Holds the width, height and duration of a video, any of which may be absent. Ordering compares
 * width, then height, then duration numerically, putting a missing value after a present one;
 * Lombok supplies accessors, equals, hashCode and toString.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class VideoProperties implements Comparable<VideoProperties> {
    public Integer width;
    public Integer height;
    public Double duration;

    @Override
    public int compareTo(final VideoProperties other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final VideoProperties that = other;
        int value;
        value = ObjectComparator.compare(this.width, that.width);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.height, that.height);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.duration, that.duration);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
