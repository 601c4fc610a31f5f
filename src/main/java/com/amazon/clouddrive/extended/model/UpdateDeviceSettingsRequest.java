/*
 * Request updating a device account's provider collections, creatable by builder or by either
 * constructor, and ordered by account and then the collection list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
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
public class UpdateDeviceSettingsRequest implements CloudDriveRequest {
    public String deviceAccount;
    public List<ProviderCollectionId> providerCollections;

    /**
     * Non-null sorts before null and after other request classes.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof UpdateDeviceSettingsRequest)) {
            return 1;
        }
        final UpdateDeviceSettingsRequest that = (UpdateDeviceSettingsRequest) other;
        int value;
        value = ObjectComparator.compare(this.deviceAccount, that.deviceAccount);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.providerCollections, that.providerCollections);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
