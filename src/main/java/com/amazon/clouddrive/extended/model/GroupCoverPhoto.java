/*
 * Holds a cover photo's node id, owner id and crop box, with Lombok's @Data generating accessors,
 * equals, hashCode and toString, and gives covers a field-by-field natural order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupCoverPhoto implements Comparable<GroupCoverPhoto> {
    public String nodeId;
    public String ownerId;
    public CropBox cropBox;

    @Override
    public int compareTo(final GroupCoverPhoto other) {
        // A null argument gets -1, so a non-null cover sorts ahead of null.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupCoverPhoto that = other;
        int value;
        // Fields are compared in the order nodeId, ownerId, cropBox, and the first nonzero result
        // decides.
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerId, that.ownerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.cropBox, that.cropBox);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
