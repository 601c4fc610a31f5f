/*
 * One page of changes: the changed nodes, a checkpoint string, and reset and end flags. The flags
 * are primitive booleans, so they default to false when unset.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetChangesExtendedResponse implements CloudDriveResponse {
    public List<NodeExtended> nodes;
    public String checkpoint;
    public boolean reset;
    public boolean end;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetChangesExtendedResponse)) {
            return 1;
        }
        final GetChangesExtendedResponse that = (GetChangesExtendedResponse) other;
        int value;
        value = ObjectComparator.compare(this.nodes, that.nodes);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.checkpoint, that.checkpoint);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.reset, that.reset);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.end, that.end);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
