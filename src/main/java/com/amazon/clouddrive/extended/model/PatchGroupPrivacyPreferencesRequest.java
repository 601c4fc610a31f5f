/*
 * Request to update a group's privacy preference sets, with a language value.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class PatchGroupPrivacyPreferencesRequest implements CloudDriveRequest {
    public String groupId;
    /**
     * Compared as a whole list by ObjectComparator, after groupId and before lang.
     */
    public List<GroupPreferenceSetUpdate> preferenceSets;
    public String lang;

    public PatchGroupPrivacyPreferencesRequest(String groupId, List<GroupPreferenceSetUpdate> preferenceSets, String lang) {
        this.groupId = groupId;
        this.preferenceSets = preferenceSets;
        this.lang = lang;
    }

    /**
     * Null gives -1 and another request type gives 1; otherwise fields are compared in the order
     * groupId, preferenceSets, lang.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchGroupPrivacyPreferencesRequest)) {
            return 1;
        }
        final PatchGroupPrivacyPreferencesRequest that = (PatchGroupPrivacyPreferencesRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.preferenceSets, that.preferenceSets);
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
