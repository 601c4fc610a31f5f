/*
 * Pair of name strings, ordered by full name first and first name second.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class Names implements Comparable<Names> {
    public String fullName;
    public String firstName;

    /**
     * For example, two instances with the same fullName but firstName values a and b are ordered
     * by comparing a with b. A null argument returns -1.
     */
    @Override
    public int compareTo(final Names other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Names that = other;
        int value;
        value = ObjectComparator.compare(this.fullName, that.fullName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.firstName, that.firstName);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
