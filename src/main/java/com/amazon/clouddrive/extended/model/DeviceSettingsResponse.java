/*
 * Response holding a list of ProviderCollectionId values. It can be built with Lombok's builder or
 * with either generated constructor, and among responses it is ordered by that list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeviceSettingsResponse implements CloudDriveResponse {
    public List<ProviderCollectionId> providerCollections;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof DeviceSettingsResponse)) {
            return 1;
        }
        final DeviceSettingsResponse that = (DeviceSettingsResponse) other;
        int value;
        value = ObjectComparator.compare(this.providerCollections, that.providerCollections);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
