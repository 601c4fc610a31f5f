/*
 * Request for a group by id and language. Both values are set through chaining setters, e.g. new
 * GetGroupRequest().withGroupId(id).withLang(lang).
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetGroupRequest implements CloudDriveRequest {
    public String groupId;
    public String lang;

    public GetGroupRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GetGroupRequest withLang(String lang) {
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
        if (!(other instanceof GetGroupRequest)) {
            return 1;
        }
        final GetGroupRequest that = (GetGroupRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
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
