/*
 * Request that creates a person from a new name, a source person id and a list of node and face
 * pairs. It orders requests by these three fields in that sequence.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class CreatePersonRequest implements CloudDriveRequest {
    public String newPersonName;
    public String sourcePersonId;
    public List<NodeFacePair> faceList;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1, null returns -1 and the same instance returns 0.
        if (!(other instanceof CreatePersonRequest)) {
            return 1;
        }
        final CreatePersonRequest that = (CreatePersonRequest) other;
        int value;
        // newPersonName decides first, then sourcePersonId, then faceList.
        value = ObjectComparator.compare(this.newPersonName, that.newPersonName);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sourcePersonId, that.sourcePersonId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.faceList, that.faceList);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
