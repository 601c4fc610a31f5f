package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

/**
 * What a group's cached content is keyed by: its content version changes whenever the group's
 * content does.
 */
@Data
public class GetGroupCacheInfoResponse implements CloudDriveResponse {
    public String contentVersion;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetGroupCacheInfoResponse)) {
            return 1;
        }
        final GetGroupCacheInfoResponse that = (GetGroupCacheInfoResponse) other;
        return ObjectComparator.compare(this.contentVersion, that.contentVersion);
    }
}
