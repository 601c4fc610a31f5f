/*
 * Response that carries the id of a created block and orders by that id alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CreateContactBlockResponse implements CloudDriveResponse {
    public String blockId;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // Null returns -1, the same instance returns 0 and another response class returns 1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof CreateContactBlockResponse)) {
            return 1;
        }
        final CreateContactBlockResponse that = (CreateContactBlockResponse) other;
        int value;
        // blockId is the only field, so it alone decides the result.
        value = ObjectComparator.compare(this.blockId, that.blockId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
