/*
 * Request model wrapping one status URI, given at construction or by the Lombok setter, and
 * ordered by that URI alone.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetMetadataDatabaseStatusRequest implements CloudDriveRequest {
    public String statusUri;

    public GetMetadataDatabaseStatusRequest(String statusUri) {
        this.statusUri = statusUri;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetMetadataDatabaseStatusRequest)) {
            return 1;
        }
        final GetMetadataDatabaseStatusRequest that = (GetMetadataDatabaseStatusRequest) other;
        int value;
        value = ObjectComparator.compare(this.statusUri, that.statusUri);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
