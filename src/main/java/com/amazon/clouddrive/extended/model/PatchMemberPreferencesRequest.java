/*
 * Request to change one member's preference sets in a group, built by chaining its with-methods.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class PatchMemberPreferencesRequest implements CloudDriveRequest {
    public String groupId;
    public String memberId;
    public String lang;
    public List<GroupPreferenceSetUpdate> preferenceSets;

    /**
     * Each with-method sets one field and returns the same instance, so a request can be built as
     * new
     * PatchMemberPreferencesRequest().withGroupId(g).withMemberId(m).withLang(l).withPreferenceSets(sets).
     * Nothing checks that any field was set.
     */
    public PatchMemberPreferencesRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public PatchMemberPreferencesRequest withMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public PatchMemberPreferencesRequest withLang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are seen through this
     * request.
     */
    public PatchMemberPreferencesRequest withPreferenceSets(List<GroupPreferenceSetUpdate> preferenceSets) {
        this.preferenceSets = preferenceSets;
        return this;
    }

    /**
     * Compares groupId, memberId, lang, then preferenceSets. For example, two requests for the
     * same group and member but with different lang values are ordered by lang without looking at
     * the lists.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof PatchMemberPreferencesRequest)) {
            return 1;
        }
        final PatchMemberPreferencesRequest that = (PatchMemberPreferencesRequest) other;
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
        value = ObjectComparator.compare(this.preferenceSets, that.preferenceSets);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
