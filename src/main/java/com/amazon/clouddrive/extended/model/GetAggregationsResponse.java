/*
 * Response carrying a list of Aggregation entries, ordered among responses by that list.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetAggregationsResponse implements CloudDriveResponse {
    public List<Aggregation> aggregation;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAggregationsResponse)) {
            return 1;
        }
        final GetAggregationsResponse that = (GetAggregationsResponse) other;
        int value;
        value = ObjectComparator.compare(this.aggregation, that.aggregation);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
