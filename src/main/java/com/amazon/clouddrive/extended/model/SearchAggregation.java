/*
 * Aggregation entry holding a match string, a boxed count and search metadata.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SearchAggregation implements Comparable<SearchAggregation> {
    public String match;
    public Integer count;
    public SearchMetadata metadata;

    /**
     * Orders by match, then count, then metadata. Because match comes first, entries with
     * different match strings are never ordered by count. A null argument gives -1.
     */
    @Override
    public int compareTo(final SearchAggregation other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final SearchAggregation that = other;
        int value;
        value = ObjectComparator.compare(this.match, that.match);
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
