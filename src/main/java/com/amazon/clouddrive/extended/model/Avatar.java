/*
 * Avatar data made of a node id, a color and a GroupCoverPhoto. compareTo orders avatars field by
 * field in that order, returning the first nonzero ObjectComparator result.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class Avatar implements Comparable<Avatar> {
    public String avatarNodeId;
    public String color;
    public GroupCoverPhoto photo;

    @Override
    public int compareTo(final Avatar other) {
        // Null is placed after any avatar.
        if (other == null) {
            return -1;
        }
        // The same instance counts as equal without comparing any fields.
        if (other == this) {
            return 0;
        }
        final Avatar that = other;
        int value;
        value = ObjectComparator.compare(this.avatarNodeId, that.avatarNodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.color, that.color);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.photo, that.photo);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
