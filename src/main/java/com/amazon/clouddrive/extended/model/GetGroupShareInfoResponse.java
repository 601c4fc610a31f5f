/*
 * Response model that reuses every Group field and adds the owner's profile and privacy
 * preferences. Lombok equality, hashing and toString include the Group fields through callSuper.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The shared group (its fields come with the group's own) with its owner's profile and privacy
 * preferences.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class GetGroupShareInfoResponse extends Group implements CloudDriveResponse {
    public Profile ownerProfile;
    public GroupPrivacyPreferences privacyPreferences;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetGroupShareInfoResponse)) {
            return 1;
        }
        final GetGroupShareInfoResponse that = (GetGroupShareInfoResponse) other;
        // Group fields are compared first, in Group's own order. ownerProfile and then
        // privacyPreferences are consulted only when all of the Group data ties.
        int value = super.compareTo(that);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.ownerProfile, that.ownerProfile);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.privacyPreferences, that.privacyPreferences);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
