/*
 * Request with no fields for listing sources; its compareTo treats any two instances as equal.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import lombok.Data;

@Data
public class ListSourcesRequest implements CloudDriveRequest {

    @Override
    public int compareTo(final CloudDriveRequest other) {
        // Null sorts after this, and any other request type returns 1.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListSourcesRequest)) {
            return 1;
        }
        return 0;
    }
}
