/*
 * Identifies a cover item by id and owner id. Instances are ordered by id, then by ownerId, and
 * null sorts after any instance.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class CoverObject implements Comparable<CoverObject> {
    public String id;
    public String ownerId;

    @Override
    public int compareTo(final CoverObject other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final CoverObject that = other;
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        // ownerId is consulted only when the ids tie, such as two covers with the same id but
        // different owners.
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
