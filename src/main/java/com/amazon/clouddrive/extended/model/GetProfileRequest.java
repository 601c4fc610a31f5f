/*
 * Request model holding one customer id, set by the chainable withCustomerId or the setter, and
 * ordered by that id.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetProfileRequest implements CloudDriveRequest {
    public String customerId;

    /**
     * Returns this instance, so the call can finish an expression such as new
     * GetProfileRequest().withCustomerId(id) and hand the request straight on.
     */
    public GetProfileRequest withCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetProfileRequest)) {
            return 1;
        }
        final GetProfileRequest that = (GetProfileRequest) other;
        int value;
        value = ObjectComparator.compare(this.customerId, that.customerId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
