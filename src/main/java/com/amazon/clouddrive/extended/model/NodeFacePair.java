/*
 * Identifies a face on a node by the pair of identifiers, the element type of the face list in
 * RemoveFacesFromPersonRequest.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class NodeFacePair implements Comparable<NodeFacePair> {
    public String faceId;
    public String nodeId;

    /**
     * Orders by faceId, then nodeId, and returns 0 only when both tie. A null argument gives -1.
     */
    @Override
    public int compareTo(final NodeFacePair other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final NodeFacePair that = other;
        int value;
        value = ObjectComparator.compare(this.faceId, that.faceId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nodeId, that.nodeId);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
