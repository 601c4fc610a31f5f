/*
 * Holds the cover objects of a collection node; instances are ordered only by their covers list,
 * compared through ObjectComparator.
 */
package com.amazon.clouddrive.model;

import java.util.List;

import lombok.Data;

@Data
public class CollectionProperties implements Comparable<CollectionProperties> {
    public List<CoverObject> covers;

    @Override
    public int compareTo(final CollectionProperties other) {
        // A null argument gives -1, so null sorts after any instance.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final CollectionProperties that = other;
        int value;
        value = ObjectComparator.compare(this.covers, that.covers);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
