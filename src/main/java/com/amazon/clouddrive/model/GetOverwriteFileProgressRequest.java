/*
 * Asks for overwrite progress keyed by nodeId. compareTo orders only by nodeId, and null sorts
 * after any instance.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetOverwriteFileProgressRequest implements CloudDriveRequest {
    public String nodeId;

    public GetOverwriteFileProgressRequest(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Any other request type returns 1, including a GetUploadFileProgressRequest whose localId
        // holds the same string.
        if (!(other instanceof GetOverwriteFileProgressRequest)) {
            return 1;
        }
        final GetOverwriteFileProgressRequest that = (GetOverwriteFileProgressRequest) other;
        int value;
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
