/*
 * Describes one failed node in a batch call and orders such errors by nodeId, then code, then
 * message.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class BatchNodeError implements Comparable<BatchNodeError> {
    public String nodeId;
    public String code;
    public String message;

    @Override
    public int compareTo(final BatchNodeError other) {
        // A null argument returns -1 and the same instance returns 0; otherwise each field is
        // compared in turn and the first non-zero result is returned.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final BatchNodeError that = other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.code, that.code);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.message, that.message);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
