/*
 * Shared result of bulk operations: an error map and a message. BulkAddRemoveChildResponse and
 * BulkTrashRestoreNodesResponse extend it without adding fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Map;

import lombok.Data;

@Data
public class BulkResponse implements CloudDriveResponse {
    public Map<String, Integer> errorMap;
    public String message;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // The instanceof test accepts every subclass. For example, a BulkAddRemoveChildResponse
        // and a BulkTrashRestoreNodesResponse with equal errorMap and message compare as 0.
        if (!(other instanceof BulkResponse)) {
            return 1;
        }
        final BulkResponse that = (BulkResponse) other;
        int value;
        // errorMap decides first, then message.
        value = ObjectComparator.compare(this.errorMap, that.errorMap);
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
