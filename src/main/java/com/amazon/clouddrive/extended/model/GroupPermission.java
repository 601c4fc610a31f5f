/*
 * Records which albums and sharers a group's permission covers, with a last-modified time held as
 * a string, and orders records by groupId, lastModifiedTime, albumIds, then sharedByIds.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupPermission implements Comparable<GroupPermission> {
    public String groupId;
    public String lastModifiedTime;
    public List<String> albumIds;
    public List<String> sharedByIds;

    @Override
    public int compareTo(final GroupPermission other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupPermission that = other;
        int value;
        // Two permissions for the same group fall through to the time, then to the two id lists,
        // and all four equal yields 0.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lastModifiedTime, that.lastModifiedTime);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.albumIds, that.albumIds);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sharedByIds, that.sharedByIds);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
