/*
 * A response carrying a share URL, share token and invite URL, comparable against any
 * CloudDriveResponse.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GroupShareResponse implements CloudDriveResponse {
    public String shareUrl;
    public String shareToken;
    public String inviteUrl;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Any other response type gets 1, so against a different response class this one sorts
        // after it; only two GroupShareResponses reach the field checks.
        if (!(other instanceof GroupShareResponse)) {
            return 1;
        }
        final GroupShareResponse that = (GroupShareResponse) other;
        int value;
        // Share URL first, then token, then invite URL.
        value = ObjectComparator.compare(this.shareUrl, that.shareUrl);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.shareToken, that.shareToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.inviteUrl, that.inviteUrl);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
