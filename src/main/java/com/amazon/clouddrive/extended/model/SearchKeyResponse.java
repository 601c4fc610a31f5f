/*
 * A page of search results: the matched nodes plus aggregation lists keyed by string, ordered
 * after the paginated fields of the parent.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SearchKeyResponse extends PaginatedCloudDriveResponse {
    public List<NodeExtended> data;
    public Map<String, List<SearchAggregation>> aggregations;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        // A nonzero parent result wins; when other is not a SearchKeyResponse the parent's value
        // is returned as is, even 0, because data and aggregations cannot be read from it.
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof SearchKeyResponse)) {
            return value;
        }
        final SearchKeyResponse that = (SearchKeyResponse) other;
        value = ObjectComparator.compare(this.data, that.data);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.aggregations, that.aggregations);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
