/*
 * One aggregation entry pairing a value with a count and SearchMetadata. compareTo orders entries
 * by value, then count, then metadata, stopping at the first ObjectComparator result that is not
 * zero.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class Aggregation implements Comparable<Aggregation> {
    public String value;
    public Long count;
    public SearchMetadata metadata;

    @Override
    public int compareTo(final Aggregation other) {
        // A null argument sorts after this instance.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Aggregation that = other;
        int value;
        value = ObjectComparator.compare(this.value, that.value);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.metadata, that.metadata);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
