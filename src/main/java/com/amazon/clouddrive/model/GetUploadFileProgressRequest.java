/*
 * Asks for upload progress keyed by localId. compareTo orders only by localId, and null sorts
 * after any instance.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetUploadFileProgressRequest implements CloudDriveRequest {
    public String localId;

    public GetUploadFileProgressRequest(String localId) {
        this.localId = localId;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Any other request type returns 1, even a GetOverwriteFileProgressRequest whose nodeId
        // holds the same string.
        if (!(other instanceof GetUploadFileProgressRequest)) {
            return 1;
        }
        final GetUploadFileProgressRequest that = (GetUploadFileProgressRequest) other;
        int value;
        value = ObjectComparator.compare(this.localId, that.localId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
