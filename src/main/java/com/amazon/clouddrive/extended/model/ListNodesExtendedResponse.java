/*
 * A paginated response whose data is a list of NodeExtended; its order and its Lombok equals,
 * hashCode and toString build on the paginated parent first.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * callSuper makes equals, hashCode and toString include the parent's state, not just data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ListNodesExtendedResponse extends PaginatedCloudDriveResponse {
    public List<NodeExtended> data;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        int value = super.compareTo(other);
        // A nonzero parent result wins. When other is a different response class, the parent's
        // result is returned as is, even 0, so data is compared only between two
        // ListNodesExtendedResponse objects.
        if (value != 0 || !(other instanceof ListNodesExtendedResponse)) {
            return value;
        }
        final ListNodesExtendedResponse that = (ListNodesExtendedResponse) other;
        value = ObjectComparator.compare(this.data, that.data);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
