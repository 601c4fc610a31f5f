/*
 * Request for the account endpoint. It has no fields, so any two instances compare as 0.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetAccountEndpointRequest implements CloudDriveRequest {

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAccountEndpointRequest)) {
            // Other request types return 1, and null returns -1.
            return 1;
        }
        final GetAccountEndpointRequest that = (GetAccountEndpointRequest) other;
        return 0;
    }
}
