/*
 * Response holding a list of devices; compareTo leaves the list comparison to ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

/**
 * Response for getting a {@link Device device information}.
 */
@Data
public class GetDeviceResponse implements CloudDriveResponse {
    public List<Device> devices;

    @Override
    public int compareTo(CloudDriveResponse other) {
        // Any argument that is not a GetDeviceResponse, including null, compares as 1.
        if (!(other instanceof GetDeviceResponse)) {
            return 1;
        }
        GetDeviceResponse o = (GetDeviceResponse)other;
        return ObjectComparator.compare(devices, o.getDevices());
    }
}
