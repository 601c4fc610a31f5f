/*
 * Request model with no fields, so any two instances of it compare as equal.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import lombok.Data;

@Data
public class GetPreferencesRequest implements CloudDriveRequest {

    @Override
    public int compareTo(final CloudDriveRequest other) {
        // A null argument sorts after this object and a different request type sorts before it;
        // only those cases give a nonzero result.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetPreferencesRequest)) {
            return 1;
        }
        final GetPreferencesRequest that = (GetPreferencesRequest) other;
        return 0;
    }
}
