/*
 * Request with no fields, so any two instances carry the same data.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;

import lombok.Data;

@Data
public class GetFamilyRequest implements CloudDriveRequest {

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFamilyRequest)) {
            return 1;
        }
        final GetFamilyRequest that = (GetFamilyRequest) other;
        return 0;
    }
}
