/*
 * Request for the account quota. It has no fields, so any two instances compare as 0.
 */
package com.amazon.clouddrive.model;

import lombok.Data;

@Data
public class GetAccountQuotaRequest implements CloudDriveRequest {

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAccountQuotaRequest)) {
            // Other request types return 1, and null returns -1.
            return 1;
        }
        final GetAccountQuotaRequest that = (GetAccountQuotaRequest) other;
        return 0;
    }
}
