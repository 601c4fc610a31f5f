/*
 * Response naming a source by id and whether it is a push endpoint, ordered by id and then that
 * flag.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SourceInfoExtendedResponse implements CloudDriveResponse {
    public String id;
    public Boolean pushEndpoint;

    /**
     * For a Boolean wrapper field Lombok generates only getPushEndpoint, so this adds the is-style
     * accessor; it can return null.
     */
    public Boolean isPushEndpoint() {
        return pushEndpoint;
    }

    /**
     * Non-null sorts before null and after other response classes.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SourceInfoExtendedResponse)) {
            return 1;
        }
        final SourceInfoExtendedResponse that = (SourceInfoExtendedResponse) other;
        int value;
        value = ObjectComparator.compare(this.id, that.id);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.pushEndpoint, that.pushEndpoint);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
