/*
 * Response holding the per-node errors of a batch call. compareTo treats any other
 * CloudDriveResponse type as greater and otherwise compares only the errors list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class BaseBatchNodeResponse implements CloudDriveResponse {
    public List<BatchNodeError> errors;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof BaseBatchNodeResponse)) {
            return 1;
        }
        final BaseBatchNodeResponse that = (BaseBatchNodeResponse) other;
        int value;
        // With a single field, equal error lists make the two responses compare as equal.
        value = ObjectComparator.compare(this.errors, that.errors);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
