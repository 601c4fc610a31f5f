/*
 * Holds one count of groups and orders instances by it.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class UnseenAggregations implements Comparable<UnseenAggregations> {
    /**
     * Primitive long, so it defaults to 0 and cannot be null.
     */
    public long groupCount;

    /**
     * A non-null instance sorts before null; otherwise groupCount alone decides.
     */
    @Override
    public int compareTo(final UnseenAggregations other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final UnseenAggregations that = other;
        int value;
        value = ObjectComparator.compare(this.groupCount, that.groupCount);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
