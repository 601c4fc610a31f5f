/*
 * Request model identifying a member within a group plus a language. It is filled through three
 * chainable with-methods that each return this instance, and ordered by groupId, then memberId,
 * then lang.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetMemberPreferencesRequest implements CloudDriveRequest {
    public String groupId;
    public String memberId;
    public String lang;

    /**
     * Each with-method assigns one field and returns the same object, so new
     * GetMemberPreferencesRequest().withGroupId(g).withMemberId(m).withLang(l) builds a full
     * request in one expression.
     */
    public GetMemberPreferencesRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GetMemberPreferencesRequest withMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public GetMemberPreferencesRequest withLang(String lang) {
        this.lang = lang;
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetMemberPreferencesRequest)) {
            return 1;
        }
        final GetMemberPreferencesRequest that = (GetMemberPreferencesRequest) other;
        int value;
        // The comparison order matches field priority: two requests for the same group differ
        // first by member and only then by language.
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
