/*
 * Request for one member's privacy preferences in a group, in a given language. All three values
 * are passed to the constructor.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetGroupPrivacyPreferencesRequest implements CloudDriveRequest {
    public String groupId;
    public String memberId;
    public String lang;

    public GetGroupPrivacyPreferencesRequest(String groupId, String memberId, String lang) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.lang = lang;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetGroupPrivacyPreferencesRequest)) {
            return 1;
        }
        final GetGroupPrivacyPreferencesRequest that = (GetGroupPrivacyPreferencesRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.memberId, that.memberId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lang, that.lang);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
