/*
 * Response model with a name, a family name, an avatar node id and a nullable Boolean flag,
 * ordered field by field in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetPreferencesResponse implements CloudDriveResponse {
    public String name;
    public String familyName;
    public String avatarNodeId;
    /**
     * This is a boxed Boolean, so besides true and false it can be null when never set.
     */
    public Boolean autoAddContentToFamilyArchive;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetPreferencesResponse)) {
            return 1;
        }
        final GetPreferencesResponse that = (GetPreferencesResponse) other;
        int value;
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.familyName, that.familyName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.avatarNodeId, that.avatarNodeId);
        if (value != 0) {
            return value;
        }
        // The flag is the last tie-breaker: it matters only when name, familyName and avatarNodeId
        // all compare equal.
        value = ObjectComparator.compare(this.autoAddContentToFamilyArchive, that.autoAddContentToFamilyArchive);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
