/*
 * Model linking a group id to a collection id with an optional caption, ordered by groupId, then
 * collectionId, then caption.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupCollection implements Comparable<GroupCollection> {
    public String groupId;
    public String collectionId;
    public String caption;

    @Override
    public int compareTo(final GroupCollection other) {
        // A null argument sorts after this object and the same instance compares equal. No type
        // check is needed because the parameter is already a GroupCollection.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupCollection that = other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.collectionId, that.collectionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.caption, that.caption);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
