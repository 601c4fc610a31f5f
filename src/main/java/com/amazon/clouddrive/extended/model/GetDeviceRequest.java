/*
 * Request that identifies a device by dsn and device type id. It is ordered like the other
 * requests: null sorts after it, two of these compare by dsn and then by device type id, and other
 * types compare by class name.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class GetDeviceRequest implements CloudDriveRequest {

    public String dsn;

    public String deviceTypeId;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        if (other instanceof GetDeviceRequest) {
            final GetDeviceRequest otherRequest = (GetDeviceRequest) other;
            int rc = ObjectComparator.compare(getDsn(), otherRequest.getDsn());
            if (rc != 0) {
                return rc;
            }

            // Reached only when both dsn values compare equal.
            rc = ObjectComparator.compare(getDeviceTypeId(), otherRequest.getDeviceTypeId());

            if (rc != 0) {
                return rc;
            }
        } else {
            // Other request types are ordered by their class names.
            return GetDeviceRequest.class.getName()
                    .compareTo(other.getClass().getName());
        }

        return 0;
    }
}
