/*
 * Request for aggregations, chosen by an aggregation context, a category and a language. All three
 * are Strings that stay null until set.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class GetAggregationsRequest implements CloudDriveRequest {
    public String aggregationContext;
    public String category;
    public String language;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetAggregationsRequest)) {
            return 1;
        }
        final GetAggregationsRequest that = (GetAggregationsRequest) other;
        int value;
        value = ObjectComparator.compare(this.aggregationContext, that.aggregationContext);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.category, that.category);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.language, that.language);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
