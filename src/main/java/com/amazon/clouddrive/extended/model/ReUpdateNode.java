/*
 * Holds a node's id, md5, requested timestamp and type as text. Lombok adds getters and setters,
 * while equality, hashing and ordering are written by hand, and equals rests on compareTo.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReUpdateNode implements Comparable<ReUpdateNode> {

    public String id;

    public String md5;

    public String requestedTimestamp;

    public String type;

    @Override
    public boolean equals(final Object o) {
        // A null argument fails instanceof, so equals returns false; for the same instance,
        // compareTo returns 0.
        return o instanceof ReUpdateNode && compareTo((ReUpdateNode)o) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, md5, requestedTimestamp, type);
    }

    /**
     * Compares in the order id, type, md5, then requestedTimestamp, which is not declaration
     * order. A null argument returns -1.
     */
    @Override
    public int compareTo(final ReUpdateNode that) {
        if (that == null) {
            return -1;
        }
        if (that == this) {
            return 0;
        }

        // Compare id, type, md5 and requested timestamp, in order
        int comparison;
        comparison = ObjectComparator.compare(this.id, that.getId());
        if (comparison != 0) {
            return comparison;
        }

        comparison = ObjectComparator.compare(this.type, that.getType());
        if (comparison != 0) {
            return comparison;
        }

        comparison = ObjectComparator.compare(this.md5, that.getMd5());
        if (comparison != 0) {
            return comparison;
        }

        // The timestamp is the last tie-breaker, so its result is returned as is.
        return ObjectComparator.compare(this.requestedTimestamp, that.getRequestedTimestamp());
    }

}
