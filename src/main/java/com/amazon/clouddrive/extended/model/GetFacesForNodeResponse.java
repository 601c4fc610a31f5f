/*
 * Response holding the list of NodeFace entries returned for a node.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetFacesForNodeResponse implements CloudDriveResponse {
    public List<NodeFace> faces;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFacesForNodeResponse)) {
            return 1;
        }
        final GetFacesForNodeResponse that = (GetFacesForNodeResponse) other;
        int value;
        value = ObjectComparator.compare(this.faces, that.faces);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
