/*
 * Holds one page of a node listing: the paging fields of the base response plus the nodes in data,
 * with Lombok-made equals, hashCode and toString that include the base fields.
 */
package com.amazon.clouddrive.model;

import com.amazon.clouddrive.extended.model.NodeExtended;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ListNodesResponse extends PaginatedCloudDriveResponse implements NodeListingResponse<NodeExtended> {
    public List<NodeExtended> data;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof ListNodesResponse)) {
            return value;
        }
        final ListNodesResponse that = (ListNodesResponse) other;
        // The lists go through the collection overload, so fewer nodes sort first, then node by
        // node.
        value = ObjectComparator.compare(this.data, that.data);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
