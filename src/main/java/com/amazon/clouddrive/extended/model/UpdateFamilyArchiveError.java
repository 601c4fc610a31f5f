/*
 * One error entry for a node: its id, an error code and a message, ordered in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class UpdateFamilyArchiveError implements Comparable<UpdateFamilyArchiveError> {
    public String nodeId;
    public String errorCode;
    public String errorMessage;

    /**
     * Non-null sorts before null; entries for the same node are decided by errorCode and then
     * errorMessage, so a list sorted this way groups entries by node.
     */
    @Override
    public int compareTo(final UpdateFamilyArchiveError other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final UpdateFamilyArchiveError that = other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.errorCode, that.errorCode);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.errorMessage, that.errorMessage);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
