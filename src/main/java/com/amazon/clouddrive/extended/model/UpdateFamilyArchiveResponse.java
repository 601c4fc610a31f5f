/*
 * Response listing the per-node errors of a family archive update, ordered by that list alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class UpdateFamilyArchiveResponse implements CloudDriveResponse {
    public List<UpdateFamilyArchiveError> errors;

    /**
     * Non-null sorts before null and after other response classes; two of this class compare only
     * by their errors lists, which may be null.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UpdateFamilyArchiveResponse)) {
            return 1;
        }
        final UpdateFamilyArchiveResponse that = (UpdateFamilyArchiveResponse) other;
        int value;
        value = ObjectComparator.compare(this.errors, that.errors);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
