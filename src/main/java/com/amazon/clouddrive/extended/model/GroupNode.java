/*
 * Wraps a single NodeExtended and orders wrappers purely by that node.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupNode implements Comparable<GroupNode> {
    public NodeExtended nodeExtended;

    @Override
    public int compareTo(final GroupNode other) {
        // Null gets -1 and the same instance gets 0; otherwise the result is exactly
        // ObjectComparator's result for the two nodes.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupNode that = other;
        int value;
        value = ObjectComparator.compare(this.nodeExtended, that.nodeExtended);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
