/*
 * Request body that moves a list of faces from one person to another. Lombok's @Data supplies
 * accessors, equals, hashCode and toString, while compareTo orders requests by source person, then
 * target person, then face list, returning at the first field that differs.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class AddFacesToPersonRequest implements CloudDriveRequest {
    public String sourcePersonId;
    public String targetPersonId;
    public List<NodeFacePair> faceList;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Any other request type sorts after this one, so mixed request kinds never reach the
        // field comparison.
        if (!(other instanceof AddFacesToPersonRequest)) {
            return 1;
        }
        final AddFacesToPersonRequest that = (AddFacesToPersonRequest) other;
        int value;
        value = ObjectComparator.compare(this.sourcePersonId, that.sourcePersonId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.targetPersonId, that.targetPersonId);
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
