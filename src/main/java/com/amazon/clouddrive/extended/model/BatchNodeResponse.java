/*
 * Batch node result that adds the returned nodes and group collections to the fields of
 * BaseBatchNodeResponse and extends its ordering with them.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BatchNodeResponse extends BaseBatchNodeResponse {
    public List<NodeExtended> nodes;
    public List<GroupCollection> groupCollections;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // The base comparison runs first. If it is non-zero, or other is not a BatchNodeResponse,
        // its result stands, so a plain BaseBatchNodeResponse with equal base fields compares as
        // 0.
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof BatchNodeResponse)) {
            return value;
        }
        final BatchNodeResponse that = (BatchNodeResponse) other;
        // Only reached for two BatchNodeResponse objects whose base fields tie; nodes decide
        // before groupCollections.
        value = ObjectComparator.compare(this.nodes, that.nodes);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupCollections, that.groupCollections);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
