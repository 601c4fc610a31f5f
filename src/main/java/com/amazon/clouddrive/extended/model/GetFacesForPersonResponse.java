/*
 * Response holding the list of NodeFace entries returned for a person.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetFacesForPersonResponse implements CloudDriveResponse {
    public List<NodeFace> faces;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFacesForPersonResponse)) {
            return 1;
        }
        final GetFacesForPersonResponse that = (GetFacesForPersonResponse) other;
        int value;
        value = ObjectComparator.compare(this.faces, that.faces);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
