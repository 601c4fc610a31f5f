/*
 * Wraps one Boolean flag for whether a group's content is restricted, and orders wrappers by that
 * flag.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupRestriction implements Comparable<GroupRestriction> {
    /**
     * It is a boxed Boolean, so besides true and false it can be null when unset, and that null is
     * passed as is to ObjectComparator.
     */
    public Boolean isContentRestricted;

    @Override
    public int compareTo(final GroupRestriction other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupRestriction that = other;
        int value;
        value = ObjectComparator.compare(this.isContentRestricted, that.isContentRestricted);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
