/*
 * Request carrying a person identifier and a list of face and node identifier pairs.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class RemoveFacesFromPersonRequest implements CloudDriveRequest {
    public String personId;
    /**
     * Compared as a whole list through ObjectComparator, after personId.
     */
    public List<NodeFacePair> faces;

    /**
     * Null gives -1 and another request type gives 1. Requests whose personId values tie are
     * ordered by their face lists, and compare 0 only when those lists also compare equal.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof RemoveFacesFromPersonRequest)) {
            return 1;
        }
        final RemoveFacesFromPersonRequest that = (RemoveFacesFromPersonRequest) other;
        int value;
        value = ObjectComparator.compare(this.personId, that.personId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.faces, that.faces);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
