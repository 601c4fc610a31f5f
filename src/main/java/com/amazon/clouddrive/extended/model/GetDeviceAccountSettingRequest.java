/*
 * Request naming one setting of one device account. Its compareTo gives requests a total order:
 * null sorts after any request, requests of this type are ordered by account id and then by
 * setting key, and other request types are ordered by class name.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * DeviceAccountSettingRequest is the request object for
 * {@link ExtendedCloudDriveService#getDeviceAccountSetting(GetDeviceAccountSettingRequest)}.
 */
@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor(force = true)
@AllArgsConstructor
@Builder
public class GetDeviceAccountSettingRequest implements CloudDriveRequest {

    public final String deviceAccountId;

    public final String settingKey;

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(CloudDriveRequest other) {
        // A null argument gives -1, so this request sorts before null.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        if (other instanceof GetDeviceAccountSettingRequest) {
            final GetDeviceAccountSettingRequest otherRequest = (GetDeviceAccountSettingRequest) other;
            // The device account id decides the order first; the setting key is compared only when
            // the ids tie.
            int rc = ObjectComparator.compare(getDeviceAccountId(), otherRequest.getDeviceAccountId());
            if (rc != 0) {
                return rc;
            }

            rc = ObjectComparator.compare(getSettingKey(), otherRequest.getSettingKey());

            if (rc != 0) {
                return rc;
            }

        } else {
            // Requests of different types are ordered by fully qualified class name, so mixed
            // request types still have a consistent order.
            return GetDeviceAccountSettingRequest.class.getName()
                    .compareTo(other.getClass().getName());
        }

        // All fields compared equal, so two requests with the same account id and setting key
        // compare as 0.
        return 0;
    }
}
