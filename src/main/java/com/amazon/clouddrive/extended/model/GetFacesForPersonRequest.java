/*
 * Request for a person's faces, given by personId, restricted to a list of node ids.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetFacesForPersonRequest implements CloudDriveRequest {
    public List<String> nodeIds;
    public String personId;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFacesForPersonRequest)) {
            return 1;
        }
        final GetFacesForPersonRequest that = (GetFacesForPersonRequest) other;
        int value;
        value = ObjectComparator.compare(this.nodeIds, that.nodeIds);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.personId, that.personId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
