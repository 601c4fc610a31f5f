package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetGroupShareInfoResponse implements CloudDriveResponse {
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
        int value;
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
