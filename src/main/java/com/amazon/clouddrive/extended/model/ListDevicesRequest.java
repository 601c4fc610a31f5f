/*
 * Request parameters for listing devices, a settings string and a locale, with the Lombok builder
 * and constructors, comparable against any CloudDriveRequest.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ListDevicesRequest implements CloudDriveRequest {
    public String settings;
    public String locale;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class gets 1 without any field checks.
        if (!(other instanceof ListDevicesRequest)) {
            return 1;
        }
        final ListDevicesRequest that = (ListDevicesRequest) other;
        int value;
        // Settings decide first; equal settings fall back to locale, and both equal gives 0.
        value = ObjectComparator.compare(this.settings, that.settings);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.locale, that.locale);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
