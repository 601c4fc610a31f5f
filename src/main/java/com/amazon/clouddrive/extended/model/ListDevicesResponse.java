/*
 * Response holding the list of devices, ordered against other responses first by class, then by
 * that list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListDevicesResponse implements CloudDriveResponse {
    public List<Device> devices;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Responses of other classes get 1; two device-list responses compare by their lists
        // through ObjectComparator.
        if (!(other instanceof ListDevicesResponse)) {
            return 1;
        }
        final ListDevicesResponse that = (ListDevicesResponse) other;
        int value;
        value = ObjectComparator.compare(this.devices, that.devices);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
